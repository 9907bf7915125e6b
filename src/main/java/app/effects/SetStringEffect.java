/*
 * Two-argument suspend block that records text under EffectKeys.TEXT in a w2.b_2 collector. create
 * stores its first argument as the collector on a new instance, and invoke runs that instance's
 * body at once and returns unit. A null text calls d with the key instead of e with the key and
 * the text.
 */
package app.effects;

public final class SetStringEffect extends Oh.j_2 implements Vh.f_2 {
    public Object collector;
    public final String text;

    public SetStringEffect(String str, Mh.d_2 continuation) {
        super(2, continuation);
        this.text = str;
    }

    @Override
    public final Mh.d_2 create(Object obj, Mh.d_2 continuation) {
        SetStringEffect setStringEffect = new SetStringEffect(this.text, continuation);
        setStringEffect.collector = obj;
        return setStringEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStringEffect setStringEffect = (SetStringEffect) create((w2.b_2) obj, (Mh.d_2) obj2);
        Ih.B_2 unit = Ih.B_2.a;
        setStringEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Nh.a_2 coroutineSingletons = Nh.a_2.COROUTINE_SUSPENDED;
        C6.f_2.d0(obj);
        w2.b_2 propertyCollector = (w2.b_2) this.collector;
        String str = this.text;
        if (str == null) {
            propertyCollector.d(EffectKeys.TEXT);
        } else {
            propertyCollector.e(EffectKeys.TEXT, str);
        }
        return Ih.B_2.a;
    }
}
