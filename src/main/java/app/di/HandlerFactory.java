package app.di;

public final class HandlerFactory implements Fa.c_2 {
    @Override
    public final Object get() {
        // Each get call returns a new Ba.h instance.
        return new Ba.h();
    }
}
