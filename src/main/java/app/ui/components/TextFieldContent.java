/*
 * Two-argument function whose kind field picks one of two ActionRow calls that take the same
 * stored arguments. Kind 0 calls TextField with the text fields cast to String, and any other kind
 * calls TextFieldAnnotated with them cast to q1.e_2. Both paths take the composer from the first
 * argument and the same flag values derived from flagsA, flagsB and flagsC, and both return Unit.
 */
package app.ui.components;

import app.ui.fields.ActionRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    /**
     * 0 selects TextField; every other value, negative ones included, selects TextFieldAnnotated.
     */
    public final int kind;

    /**
     * Declared as CharSequence so both kinds fit; title, subtitle and placeholder must be String
     * for kind 0 and q1.e_2 otherwise, or the casts in invoke throw ClassCastException.
     */
    public final CharSequence title;
    public final CharSequence subtitle;
    public final P0.t_2 titleStyle;
    public final P0.t_2 subtitleStyle;
    public final P0.t_2 textStyle;
    public final P0.t_2 hintStyle;
    public final I0.p_2 shape;
    public final d0.V_2 colors;
    public final q1.G_2 leadingIcon;
    public final q1.G_2 trailingIcon;
    public final float fraction;
    public final CharSequence placeholder;
    public final P0.t_2 labelStyle;
    public final P0.t_2 supportStyle;
    public final q1.G_2 supportIcon;
    public final float supportFraction;
    /**
     * flagsA and flagsB pass through w0.e_2.f0 before use; flagsC is passed unchanged.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * kind comes last in the parameter list although it is assigned first.
     */
    public TextFieldContent(CharSequence title, CharSequence subtitle, P0.t_2 titleStyle,
                            P0.t_2 subtitleStyle, P0.t_2 textStyle, P0.t_2 hintStyle,
                            I0.p_2 shape, d0.V_2 colors, q1.G_2 leadingIcon,
                            q1.G_2 trailingIcon, float fraction, CharSequence placeholder,
                            P0.t_2 labelStyle, P0.t_2 supportStyle, q1.G_2 supportIcon,
                            float supportFraction, int flagsA, int flagsB,
                            int flagsC,
                            int kind
    ) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.textStyle = textStyle;
        this.hintStyle = hintStyle;
        this.shape = shape;
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.fraction = fraction;
        this.placeholder = placeholder;
        this.labelStyle = labelStyle;
        this.supportStyle = supportStyle;
        this.supportIcon = supportIcon;
        this.supportFraction = supportFraction;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // The second argument is only unboxed and its value dropped; it must still be a
                // non-null Integer, or invoke throws.
                w0.p_2 $composer = (w0.p_2) p1;
                ((Integer) p2).intValue();

                // flagsA | 1 forces the lowest bit on: flagsA 0x30 becomes 0x31, and 0x31 stays
                // 0x31.
                int $changed = w0.e_2.f0(flagsA | 1);
                int $default = w0.e_2.f0(flagsB);

                ActionRow.TextField((String) title, (String) subtitle, titleStyle, subtitleStyle, textStyle, hintStyle, shape, colors,
                        leadingIcon, trailingIcon, fraction, (String) placeholder, labelStyle, supportStyle, supportIcon, supportFraction,
                        $composer, $changed, $default, flagsC);

                return Unit.INSTANCE;
            }
            default: {
                w0.p_2 $composer = (w0.p_2) p1;
                ((Integer) p2).intValue();


                // The local shadows the field, so the call below receives the cast value.
                q1.e_2 placeholder = (q1.e_2) this.placeholder;
                int $changed = w0.e_2.f0(flagsA | 1);
                int $default = w0.e_2.f0(flagsB);

                ActionRow.TextFieldAnnotated((q1.e_2) title, (q1.e_2) subtitle, titleStyle, subtitleStyle, textStyle,
                        hintStyle, shape, colors, leadingIcon, trailingIcon,
                        fraction,
                        placeholder,
                        labelStyle,
                        supportStyle,
                        supportIcon,
                        supportFraction,
                        $composer, $changed, $default, flagsC);

                return Unit.INSTANCE;
            }
        }
    }
}
