/*
 * Final and memberless, so it cannot be subclassed and adds nothing beyond its base class.
 */
package app.buffer;

public final class WriteBuffer extends shared.core.base.BaseEntry
{
}
