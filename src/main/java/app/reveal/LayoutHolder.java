/*
 * Holds one RevealableState reference, fixed at construction.
 */
package app.reveal;

public final class LayoutHolder
{
    public final RevealableState source;

    public LayoutHolder(RevealableState source)
    {
        this.source = source;
    }
}
