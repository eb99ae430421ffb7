package app.startup2;

import com.sky.database.Database;

public final class DatabaseWarmup extends r5.i_2 implements B5.p_2 {
    public DatabaseWarmup(int i, p5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new DatabaseWarmup(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke runs the body directly and returns Unit.
        DatabaseWarmup databaseWarmup = (DatabaseWarmup) create((Database) obj, (p5.d_2) continuation);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        databaseWarmup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        return app.annotations.E_2.a;
    }
}
