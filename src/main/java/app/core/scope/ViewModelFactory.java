package app.core.scope;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;

/**
 * A stateless shared instance maps the requested class reference to its Java class and builds it
 * through JvmViewModelProviders.createViewModel.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static final ViewModelFactory instance = new ViewModelFactory();

    @Override
    public final ViewModel create(KClass kClass, CreationExtras extras) {
        Class targetClass = JvmClassMappingKt.getJavaClass(kClass);
        return JvmViewModelProviders.INSTANCE.createViewModel(targetClass);
    }
}
