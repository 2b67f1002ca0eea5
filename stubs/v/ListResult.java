// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

import java.util.List;

/** Readable name of a list change result. */
public class ListResult extends txt {
  public ListResult(List list, boolean changed) {
    super(list, changed);
  }
}
