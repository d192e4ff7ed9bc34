// Stand-in for the wire-post mod's post block entity: a type only.
package commoble.morered.wire_post;

public class WirePostBlockEntity
{
}
