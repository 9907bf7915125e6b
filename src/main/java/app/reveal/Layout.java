/*
 * Immutable value that pairs a packed offset with a packed size, both stored as long, and supplies
 * equality, hashing and a readable string.
 */
package app.reveal;

import geometry.OffsetUtils;
import geometry.SizeUtils;
import camera.control.ObjectHelper;

public final class Layout
{
    public final long offset;
    public final long size;

    public Layout(long offset, long size)
    {
        this.offset = offset;
        this.size = size;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof Layout))
        {
            return false;
        }

        Layout that = (Layout) other;

        // Equality goes through OffsetUtils and SizeUtils rather than ==, and both checks must
        // pass.
        if (!OffsetUtils.isEqual(
                offset,
                that.offset))
        {
            return false;
        }

        if (!SizeUtils.isEqual(
                size,
                that.size))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // The hash combines the raw longs with a factor of 31; for example, offset 0 and size 0
        // give 31*0+0 = 0.
        int result = Long.hashCode(offset);

        result = 31 * result + Long.hashCode(size);

        return result;
    }

    @Override
    public String toString()
    {
        // The output takes the form Layout(offset=..., size=...), with each part written by its
        // own util's format.
        return ObjectHelper.concat(
                "Layout(offset=",
                OffsetUtils.format(offset),
                ", size=",
                SizeUtils.format(size),
                ")"
        );
    }
}
