// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** A project; eo() tells whether the element comes from a linked project. */
public class azcw {
  private final boolean _linked;

  public azcw(boolean linked) {
    _linked = linked;
  }

  public boolean eo() {
    return _linked;
  }
}
