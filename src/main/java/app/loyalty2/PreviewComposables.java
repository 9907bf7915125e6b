/*
 * Creates three composable lambda wrappers once, at class load. Each one pairs a fixed number with
 * content: the two PreviewLambda variants and ContentLayoutComposable.
 */
package app.loyalty2;

import E0.i_2;

public abstract class PreviewComposables {
  public static final i_2 lambdaSmall;
  public static final i_2 lambdaMedium;
  public static final i_2 lambdaLarge;

  static {
    lambdaSmall = new i_2(-882958602, PreviewLambda.FIRST, false);
    lambdaMedium = new i_2(144395023, ContentLayoutComposable.INSTANCE, false);
    lambdaLarge = new i_2(1515999139, PreviewLambda.SECOND, false);
  }
}
