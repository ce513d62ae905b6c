/*
 * Pairs a name with a ReportInfo value, both references fixed at construction.
 */
package unnamed;

public class NamedEntry {

  public final String name;
  public final ReportInfo value;

  public NamedEntry(String name, ReportInfo value) {
    this.name = name;
    this.value = value;
  }
}
