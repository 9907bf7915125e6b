/*
 * Two-argument suspend block that writes text under EffectKeys.TEXT_OR_CLEAR into a w2.b_2
 * collector. Each invoke makes a new instance holding the collector and runs its body at once. The
 * key gets e(key, text) when text is non-null and d(key) when it is null, and invoke returns unit
 * whatever the body returns.
 */
package app.effects;

public final class SetStringOrClearEffect extends Oh.j_2 implements Vh.f_2 {
    public Object collector;
    public final String text;

    public SetStringOrClearEffect(String str, Mh.d_2 continuation) {
        super(2, continuation);
        this.text = str;
    }

    @Override
    public final Mh.d_2 create(Object obj, Mh.d_2 continuation) {
        SetStringOrClearEffect setStringOrClearEffect = new SetStringOrClearEffect(this.text, continuation);
        setStringOrClearEffect.collector = obj;
        return setStringOrClearEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStringOrClearEffect setStringOrClearEffect = (SetStringOrClearEffect) create((w2.b_2) obj, (Mh.d_2) obj2);
        Ih.B_2 unit = Ih.B_2.a;
        setStringOrClearEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Nh.a_2 coroutineSingletons = Nh.a_2.COROUTINE_SUSPENDED;
        C6.f_2.d0(obj);
        w2.b_2 propertyCollector = (w2.b_2) this.collector;
        String str = this.text;
        if (str == null) {
            propertyCollector.d(EffectKeys.TEXT_OR_CLEAR);
        } else {
            propertyCollector.e(EffectKeys.TEXT_OR_CLEAR, str);
        }
        return Ih.B_2.a;
    }
}
