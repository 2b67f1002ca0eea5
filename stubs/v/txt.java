// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.List;

/** The result of a list change: a() or isChanged() tells whether it changed, b() or getList() the list. */
public class txt {
  private final List _list;
  private final boolean _changed;

  public txt(List list, boolean changed) {
    _list = list;
    _changed = changed;
  }

  public boolean a() {
    return _changed;
  }

  public List b() {
    return _list;
  }

  public boolean isChanged() {
    return a();
  }

  public List getList() {
    return b();
  }
}
