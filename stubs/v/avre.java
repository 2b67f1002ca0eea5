// Stand-in for the host modelling tool's model API (package v): not the host, only the members
// this library calls, working on an in-memory model.
package v;

/** The localizer: gives each text in English, as given. Localizer and Messages are this too. */
public class avre {
  private static final avre INSTANCE = new avre();

  protected avre() {
  }

  public static avre a() {
    return INSTANCE;
  }

  public static avre getInstance() {
    return INSTANCE;
  }

  public String a(String text) {
    return text;
  }

  public String translate(String text) {
    return a(text);
  }

  public String getString(String text) {
    return a(text);
  }
}
