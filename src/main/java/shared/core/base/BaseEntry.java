package shared.core.base;

/**
 * Base of the app.buffer types; they declare no members of their own.
 */
public class BaseEntry
{
}
