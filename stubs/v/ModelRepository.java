// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** The repository every other name of a repository reaches. */
public class ModelRepository implements bbgj {
  private final String _language;
  private final azcw _project;

  public ModelRepository(String language, azcw project) {
    _language = language;
    _project = project;
  }

  public String getLanguage() {
    return _language;
  }

  public String b() {
    return getLanguage();
  }

  public azcw m() {
    return _project;
  }
}
