package app.di;

public final class DependencyContainer implements Ca.a_2, Ca.e_2, Ea.a_2 {
    public final DependencyContainer self = this;
    public final AppModule appModule;
    public final Fa.c_2 provider;

    public DependencyContainer(AppModule appModule) {
        this.appModule = appModule;
        // The HandlerFactory is wrapped once per container, so all lookups through this provider
        // go through the same Fa.a_2 wrapper.
        provider = Fa.a_2.a(new HandlerFactory());
    }
}
