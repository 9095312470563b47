/*
 * Declares a final subclass with no members of its own, so all its behaviour is inherited.
 */
package app.buffer;

public final class ReadBuffer extends shared.core.base.BaseEntry
{
}
