// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** A model repository: b() gives its language, m() its project. */
public interface bbgj {
  String b();
  azcw m();
}
