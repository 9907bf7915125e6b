/*
 * Suspend block of arity two that reads the packed size held in the stored state and calls the
 * stored three-argument block with the label, the width and the height. It finishes in one step
 * and returns whatever the block returns.
 */
package app.auth4;

public final class DimensionsEffect extends Oh.j_2 implements Vh.f_2 {
    public final Vh.g_2 block;
    public final String label;
    public final w0.V_2 state;

    public DimensionsEffect(Vh.g_2 function, String str, w0.V_2 mutableState, Mh.d_2 continuation) {
        super(2, continuation);
        this.block = function;
        this.label = str;
        this.state = mutableState;
    }

    @Override
    public final Mh.d_2 create(Object obj, Mh.d_2 continuation) {
        return new DimensionsEffect(this.block, this.label, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs its body at once with the unit
        // value, so nothing carries over between calls.
        return ((DimensionsEffect) create((ni.F_2) obj, (Mh.d_2) obj2)).invokeSuspend(Ih.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Nh.a_2 coroutineSingletons = Nh.a_2.COROUTINE_SUSPENDED;
        C6.f_2.d0(obj);
        int i = SignInScreens.baseFlags;
        w0.R0_2 mutableState = this.state;
        // The packed size value holds the width in the high 32 bits and the height in the low 32 bits.
        int i2 = (int) (((C1.j_2) mutableState.getValue()).a >> 32);
        Integer num = new Integer(i2);
        int i3 = (int) (((C1.j_2) mutableState.getValue()).a & 0xFFFFFFFFL);
        return this.block.invoke(this.label, num, new Integer(i3));
    }
}
