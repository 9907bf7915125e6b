package app.di;

import app.lifecycle.LifecycleMarker;
import app.raffle2.ConsentTag;

public final class FeatureFlagsProvider implements Ba.a_2, Ba.g_2, Ea.a_2, ConsentTag, LifecycleMarker {
    public final AppModule scope;
    public final DependencyContainer registry;

    public FeatureFlagsProvider(AppModule scope, DependencyContainer registry) {
        super();
        this.scope = scope;
        this.registry = registry;
    }

    /**
     * Builds a fixed set of 45 string keys, each mapped to true, and wraps the finished map in an
     * Fa.b_2 provider.
     */
    public final Fa.b_2 buildFlags() {
        // The 45 here must match both the capacity passed below and the number of p calls; adding
        // a key means raising all of them together.
        A6.a_2.w(45, "expectedSize");
        B7.n_2 asdasdasd = new B7.n_2(45, 0);
        asdasdasd.p("bf.J", true);
        asdasdasd.p("df.d", true);
        asdasdasd.p("lf.u0", true);
        asdasdasd.p("nf.h", true);
        asdasdasd.p("of.c", true);
        asdasdasd.p("pf.f", true);
        asdasdasd.p("qf.l", true);
        asdasdasd.p("sf.f", true);
        asdasdasd.p("uf.e", true);
        asdasdasd.p("wf.l", true);
        asdasdasd.p("yf.i", true);
        asdasdasd.p("Ef.f", true);
        asdasdasd.p("Gf.l", true);
        asdasdasd.p("Hf.c0", true);
        asdasdasd.p("ff.u", true);
        asdasdasd.p("gf.p", true);
        asdasdasd.p("gf.K", true);
        asdasdasd.p("if.N", true);
        asdasdasd.p("La.u0", true);
        asdasdasd.p("Nf.z", true);
        asdasdasd.p("Of.t", true);
        asdasdasd.p("Pf.s", true);
        asdasdasd.p("Wf.l", true);
        asdasdasd.p("Wf.v", true);
        asdasdasd.p("Rf.a", true);
        asdasdasd.p("Yf.i", true);
        asdasdasd.p("Rf.b", true);
        asdasdasd.p("Zf.v", true);
        asdasdasd.p("bg.k", true);
        asdasdasd.p("hg.o", true);
        asdasdasd.p("ig.b", true);
        asdasdasd.p("jg.v0", true);
        asdasdasd.p("xg.p", true);
        asdasdasd.p("yg.c", true);
        asdasdasd.p("zg.w", true);
        asdasdasd.p("Ag.C", true);
        asdasdasd.p("Bg.t", true);
        asdasdasd.p("Cg.e", true);
        asdasdasd.p("Ig.c", true);
        asdasdasd.p("Mg.i", true);
        asdasdasd.p("Ng.o", true);
        asdasdasd.p("Og.u", true);
        asdasdasd.p("Qg.n", true);
        asdasdasd.p("Jg.d0", true);
        asdasdasd.p("Sg.P", true);

        // The builder is finished here; entries put after this call would not reach the returned
        // map.
        B7.w_2 callable = asdasdasd.e();

        Fa.b_2 asdasqweasd = new Fa.b_2(callable);

        return asdasqweasd;
    }
}
