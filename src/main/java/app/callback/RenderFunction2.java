/*
 * Holds the arguments for one of three Content composables and, when invoked with a Composer and
 * an Integer, calls the one picked by kind with the same title, subtitle, onAction and content.
 * Every call passes flags with the lowest bit set through updateChangedFlags, then returns the
 * shared Unit.INSTANCE value.
 */
package app.callback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.resources.ResourceRegistry;

import app.util.ComparisonUtils;

public final class RenderFunction2 implements kotlin.jvm.functions.Function2 {
	// Selects which composable is rendered
	public final int kind;
	public final String title;
	public final String subtitle;
	public final kotlin.jvm.functions.Function1 onAction;
	public final kotlin.jvm.functions.Function0 content;
	public final int flags;

	public RenderFunction2(String title, String subtitle, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 content, int flags, int kind) {
		this.kind = kind;
		this.title = title;
		this.subtitle = subtitle;
		this.onAction = onAction;
		this.content = content;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Kind 0 goes to Admin and 1 goes to ComparisonUtils. Every other value, negative ones
		// included, falls through to ResourceRegistry.
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				Admin.Content(this.title, this.subtitle, this.onAction, this.content, composer, updateChangedFlags);
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ComparisonUtils.Content(this.title, this.subtitle, this.onAction, this.content, composer2, updateChangedFlags2);
				return Unit.INSTANCE;
			default:
				Composer composer3 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ResourceRegistry.Content(this.title, this.subtitle, this.onAction, this.content, composer3, updateChangedFlags3);
				return Unit.INSTANCE;
		}
	}
}
