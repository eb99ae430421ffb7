package app.startup2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Effect body that copies the captured title into titleState. It never suspends, so invoke runs it
 * to completion and returns Unit.
 */
public final class TitleUpdate extends r5.i_2 implements B5.p_2 {
    public final /* synthetic */ MutableState $titleState;
    public final /* synthetic */ String $title;

    public TitleUpdate(String title, MutableState mutableState, p5.d_2 continuation) {
        super(2, continuation);
        this.$title = title;
        this.$titleState = mutableState;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new TitleUpdate(this.$title, this.$titleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TitleUpdate titleUpdate = (TitleUpdate) create((CoroutineScope) obj, (p5.d_2) continuation);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        titleUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        float headerSize = AppKt.headerSize;
        MutableState mutableState = this.$titleState;
        String title = this.$title;
        mutableState.setValue(title);
        return app.annotations.E_2.a;
    }
}
