package app.core.scope;

import runtime.BackStackArgs;
import runtime.ClassReference;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

import app.font.FontCompatBase;

import viewmodel.ViewModelExtras;

/**
 * A stateless shared instance maps the requested class reference to its Java class and builds it
 * through BackStackArgs.instantiate.
 */
public final class ViewModelFactory implements i0_2 {
    public static final ViewModelFactory instance = new ViewModelFactory();

    @Override
    public final g0_2 create(ClassReference kClass, ViewModelExtras extras) {
        Class targetClass = FontCompatBase.getJavaClass(kClass);
        return BackStackArgs.instantiate(targetClass);
    }
}
