/*
 * Builds and holds a template-side copy of a model element: its id, name, linked-project flag,
 * documentation, project-management text fields and dates, and its tagged values, stereotypes and
 * comments, each built through the factory. The factory is shared state: perform and generate ask
 * it to check for cancellation and to record that this object was handled, and perform sends every
 * field through the factory's model converter before passing the same environment on to the owned
 * tagged values, stereotypes and comments. Parent and child links stay two-way because each add or
 * remove triggers the matching call on the other object. Equality compares fields and owned lists,
 * and cloning runs the subclass steps prepareCloneObject and then cloneObjectInternal.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.avre;
import v.azcw;
import v.bbed;
import v.bbgj;
import v.txq;
import v.txr;
import v.txt;

public abstract class TemplateObject implements ITemplateObject {
  private TemplateModelFactory _factory;
  private String _id;
  private String _name;
  private boolean _fromLinkedProject;
  private String _documentation;
  private String _pmIteration;
  private String _pmPhase;
  private String _pmDiscipline;
  private String _pmVersion;
  private String _pmPriority;
  private String _pmStatus;
  private String _pmDifficulty;
  private String _pmAuthor;
  private Date _pmCreateDateTime;
  private Date _pmLastModified;
  /**
   * The five list fields start null and are only ever replaced by the list a txr helper returns.
   * Every read also goes through a txr helper, so those helpers are handed a list that may still
   * be null.
   */
  private List _taggedValueList;
  private List _stereotypeList;
  private List _commentList;
  /**
   * Set to true only by cloneTemplateObject; never cleared in this class.
   */
  private boolean _clone;
  private List _parentList;
  private List _childList;
  
  /**
   * Reads everything from the element at construction time, so later changes to the element are
   * not seen unless a new object is built.
   */
  public TemplateObject(TemplateModelFactory factory, bbed element) {
    // The id comes from the factory rather than the element, and setId may still replace it.
    this(factory, factory.getId(element), element.getName());
    bbgj repository = element.getModelRepository();
    // Without a repository the linked-project flag keeps its default of false; with a repository
    // but no project it is set to false explicitly.
    if (repository != null) {
      azcw project = repository.m();
      setFromLinkedProject(project != null ? project.eo() : false);
    }
    setDocumentation(element.getModelPropertyAsString("documentation"));
    // For a mirror element the source's documentation replaces the element's own, but only when a
    // source exists; otherwise the element's own text from the line above stays.
    if (element.isMirrorModeElement()) {
      bbed source = element.getMirrorSource();
      if (source != null) {
        setDocumentation(source.getModelPropertyAsString("documentation"));
      }
    }
    setPmIteration(element.getModelPropertyAsString("pmIteration"));
    setPmPhase(element.getModelPropertyAsString("pmPhase"));
    setPmDiscipline(element.getModelPropertyAsString("pmDiscipline"));
    setPmVersion(element.getModelPropertyAsString("pmVersion"));
    setPmPriority(element.getModelPropertyAsString("pmPriority"));
    setPmStatus(element.getModelPropertyAsString("pmStatus"));
    setPmDifficulty(element.getModelPropertyAsString("pmDifficulty"));
    setPmAuthor(element.getModelPropertyAsString("pmAuthor"));
    // Timestamps are stored as decimal milliseconds. For example, "1000" becomes new Date(1000),
    // while a non-numeric value fails in parseLong and leaves the date null.
    String createDateTime = element.getModelPropertyAsString("pmCreateDateTime");
    if (createDateTime != null && createDateTime.length() > 0) {
      try {
        setPmCreateDateTime(new Date(Long.parseLong(createDateTime)));
      } catch (Exception ex) {
        // ignore unparsable timestamps
      }
    }
    String lastModifiedDateTime = element.getModelPropertyAsString("pmLastModified");
    if (lastModifiedDateTime == null || lastModifiedDateTime.length() == 0) {
      // For example, with pmCreateDateTime "1000" and pmLastModified empty, both dates become new
      // Date(1000); if the create string is also unparsable, both dates stay null.
      lastModifiedDateTime = createDateTime; // fall-back to createDateTime
    }
    if (lastModifiedDateTime != null && lastModifiedDateTime.length() > 0) {
      try {
        setPmLastModified(new Date(Long.parseLong(lastModifiedDateTime)));
      } catch (Exception ex) {
        // ignore unparsable timestamps
      }
    }
    // Each child element goes through factory.construct and is cast to the expected type. A
    // factory that returns another type throws ClassCastException here and aborts construction.
    for (Iterator it = ModelMappingUtilities.getTaggedValueIterator(element); it.hasNext(); ) {
      bbed value = (bbed) it.next();
      addTaggedValue((TemplateTaggedValue) factory.construct(value));
    }
    for (Iterator it = ModelMappingUtilities.getStereotypeIterator(element); it.hasNext(); ) {
      bbed stereotype = (bbed) it.next();
      addStereotype((TemplateStereotype) factory.construct(stereotype));
    }
    for (Iterator it = ModelMappingUtilities.getCommentIterator(element); it.hasNext(); ) {
      bbed comment = (bbed) it.next();
      addComment((TemplateComment) factory.construct(comment));
    }
  }
  /**
   * Sets only the factory, id and name; no element is read, so all lists and optional fields stay
   * null and the flags stay false.
   */
  protected TemplateObject(TemplateModelFactory factory, String id, String name) {
    setFactory(factory);
    setId(id);
    setName(name);
  }
  protected void setFactory(TemplateModelFactory factory) {
    _factory = factory;
  }
  public TemplateModelFactory getFactory() {
    return _factory;
  }
  protected void setId(String id) {
    // When txr.a(id) holds, the given id is discarded and replaced by the decimal string of the
    // long from txq.a().b(), so _id is never left as the value that failed the check.
    if (txr.a(id)) {
      id = Long.toString(txq.a().b());
    }
    _id = id;
  }
  public String getId() {
    return _id;
  }
  protected void setName(String name) {
    _name = name;
  }
  public String getName() {
    return _name;
  }
  protected void setFromLinkedProject(boolean from) {
    _fromLinkedProject = from;
  }
  public boolean isFromLinkedProject() {
    return _fromLinkedProject;
  }
  protected void setDocumentation(String documentation) {
    _documentation = documentation;
  }
  public String getDocumentation() {
    return _documentation;
  }
  protected void setPmIteration(String pmIteration) {
    _pmIteration = pmIteration;
  }
  public String getPmIteration() {
    return _pmIteration;
  }
  protected void setPmPhase(String pmPhase) {
    _pmPhase = pmPhase;
  }
  public String getPmPhase() {
    return _pmPhase;
  }
  protected void setPmDiscipline(String pmDiscipline) {
    _pmDiscipline = pmDiscipline;
  }
  public String getPmDiscipline() {
    return _pmDiscipline;
  }
  protected void setPmVersion(String pmVersion) {
    _pmVersion = pmVersion;
  }
  public String getPmVersion() {
    return _pmVersion;
  }
  protected void setPmPriority(String pmPriority) {
    _pmPriority = pmPriority;
  }
  public String getPmPriority() {
    return _pmPriority;
  }
  protected void setPmStatus(String pmStatus) {
    _pmStatus = pmStatus;
  }
  public String getPmStatus() {
    return _pmStatus;
  }
  protected void setPmDifficulty(String pmDifficulty) {
    _pmDifficulty = pmDifficulty;
  }
  public String getPmDifficulty() {
    return _pmDifficulty;
  }
  protected void setPmAuthor(String pmAuthor) {
    _pmAuthor = pmAuthor;
  }
  public String getPmAuthor() {
    return _pmAuthor;
  }
  protected void setPmCreateDateTime(Date pmCreateDateTime) {
    _pmCreateDateTime = pmCreateDateTime;
  }
  public Date getPmCreateDateTime() {
    return _pmCreateDateTime;
  }
  protected void setPmLastModified(Date pmLastModified) {
    _pmLastModified = pmLastModified;
  }
  public Date getPmLastModified() {
    return _pmLastModified;
  }
  /**
   * Stores whatever list txr.b hands back, which may differ from the one passed in, and returns
   * its boolean result. removeTaggedValue and the stereotype and comment pairs below follow the
   * same pattern with txr.b and txr.d.
   */
  protected boolean addTaggedValue(TemplateTaggedValue taggedValue) {
    txt results = txr.b(_taggedValueList, taggedValue);
    _taggedValueList = results.b();
    return results.a();
  }
  protected boolean removeTaggedValue(TemplateTaggedValue taggedValue) {
    txt results = txr.d(_taggedValueList, taggedValue);
    _taggedValueList = results.b();
    return results.a();
  }
  public Iterator taggedValueIterator() {
    return txr.a(_taggedValueList);
  }
  public int taggedValueCount() {
    return txr.b(_taggedValueList);
  }
  public TemplateTaggedValue[] taggedValueArray() {
    return (TemplateTaggedValue[]) txr.a(_taggedValueList, TemplateTaggedValue.class);
  }
  public TemplateTaggedValue taggedValueAt(int index) {
    return (TemplateTaggedValue) txr.a(_taggedValueList, index);
  }
  /**
   * Returns the first match in list order, or null. It calls equals on each stored value's name,
   * so every stored tagged value needs a non-null name; a null argument just matches nothing.
   */
  public TemplateTaggedValue getTaggedValue(String name) {
    for (Iterator it = taggedValueIterator(); it.hasNext(); ) {
      TemplateTaggedValue taggedValue = (TemplateTaggedValue) it.next();
      if (taggedValue.getName().equals(name)) {
        return taggedValue;
      }
    }
    return null;
  }
  public TemplateTaggedValue getTaggedValueIgnoreCase(String name) {
    for (Iterator it = taggedValueIterator(); it.hasNext(); ) {
      TemplateTaggedValue taggedValue = (TemplateTaggedValue) it.next();
      if (taggedValue.getName().equalsIgnoreCase(name)) {
        return taggedValue;
      }
    }
    return null;
  }
  /**
   * Exact-case lookup; hasTaggedValueIgnoreCase below may find a value that this misses, for
   * example "Key" when asked for "key".
   */
  public boolean hasTaggedValue(String name) {
    return getTaggedValue(name) != null;
  }
  public boolean hasTaggedValueIgnoreCase(String name) {
    return getTaggedValueIgnoreCase(name)  != null;
  }
  protected boolean addStereotype(TemplateStereotype stereotype) {
    txt results = txr.b(_stereotypeList, stereotype);
    _stereotypeList = results.b();
    return results.a();
  }
  protected boolean removeStereotype(TemplateStereotype stereotype) {
    txt results = txr.d(_stereotypeList, stereotype);
    _stereotypeList = results.b();
    return results.a();
  }
  public Iterator stereotypeIterator() {
    return txr.a(_stereotypeList);
  }
  public int stereotypeCount() {
    return txr.b(_stereotypeList);
  }
  public TemplateStereotype[] stereotypeArray() {
    return (TemplateStereotype[]) txr.a(_stereotypeList, TemplateStereotype.class);
  }
  public TemplateStereotype stereotypeAt(int index) {
    return (TemplateStereotype) txr.a(_stereotypeList, index);
  }
  /**
   * Same first-match rule as getTaggedValue, and each stored stereotype needs a non-null name.
   */
  public TemplateStereotype getStereotype(String name) {
    for (Iterator it = stereotypeIterator(); it.hasNext(); ) {
      TemplateStereotype stereotype = (TemplateStereotype) it.next();
      if (stereotype.getName().equals(name)) {
        return stereotype;
      }
    }
    return null;
  }
  public TemplateStereotype getStereotypeIgnoreCase(String name) {
    for (Iterator it = stereotypeIterator(); it.hasNext(); ) {
      TemplateStereotype stereotype = (TemplateStereotype) it.next();
      if (stereotype.getName().equalsIgnoreCase(name)) {
        return stereotype;
      }
    }
    return null;
  }
  public boolean hasStereotype(String name) {
    return getStereotype(name) != null;
  }
  public boolean hasStereotypeIgnoreCase(String name) {
    return getStereotypeIgnoreCase(name)  != null;
  }
  protected boolean addComment(TemplateComment comment) {
    txt results = txr.b(_commentList, comment);
    _commentList = results.b();
    return results.a();
  }
  protected boolean removeComment(TemplateComment comment) {
    txt results = txr.d(_commentList, comment);
    _commentList = results.b();
    return results.a();
  }
  public Iterator commentIterator() {
    return txr.a(_commentList);
  }
  public int commentCount() {
    return txr.b(_commentList);
  }
  public TemplateComment[] commentArray() {
    return (TemplateComment[]) txr.a(_commentList, TemplateComment.class);
  }
  public TemplateComment commentAt(int index) {
    return (TemplateComment) txr.a(_commentList, index);
  }
  protected void setClone(boolean clone) {
    _clone = clone;
  }
  public boolean isClone() {
    return _clone;
  }
  /**
   * Keeps the link two-way: after adding to this parent list, a TemplateObject parent gets
   * addChild(this), which calls back into addParent. The recursion ends only because the repeated
   * add must report false through results.a(). Other ITemplateObject implementations get a one-way
   * link.
   */
  protected boolean addParent(ITemplateObject object) {
    txt results = txr.b(_parentList, object);
    _parentList = results.b();
    if (results.a() && object instanceof TemplateObject) {
      ((TemplateObject)object).addChild(this);
    }
    return results.a();
  }
  /**
   * Mirrors addParent. The child-side removal calls removeParent again, and the recursion ends
   * when that second removal reports false.
   */
  protected boolean removeParent(ITemplateObject object) {
    txt results = txr.d(_parentList, object);
    _parentList = results.b();
    if (results.a() && object instanceof TemplateObject) {
      ((TemplateObject)object).removeChild(this);
    }
    return results.a();
  }
  public Iterator parentIterator() {
    return txr.a(_parentList);
  }
  public int parentCount() {
    return txr.b(_parentList);
  }
  public ITemplateObject[] parentArray() {
    return (ITemplateObject[]) txr.a(_parentList, ITemplateObject.class);
  }
  public ITemplateObject parentAt(int index) {
    return (ITemplateObject) txr.a(_parentList, index);
  }
  /**
   * Drops every parent link on this side only. No removeChild call is made, so the former parents
   * still list this object among their children.
   */
  public void clearParent()
  {
    _parentList = null;
  }
  /**
   * Only the first parent in insertion order is returned, even when several were added.
   */
  public ITemplateObject getParent() {
    return parentCount() == 0 ? null : parentAt(0);
  }
  /**
   * Counterpart of addParent: a successful add of a TemplateObject child calls
   * child.addParent(this), which loops back here once and stops on a false result.
   */
  protected boolean addChild(ITemplateObject object) {
    txt results = txr.b(_childList, object);
    _childList = results.b();
    if (results.a() && object instanceof TemplateObject) {
      ((TemplateObject)object).addParent(this);
    }
    return results.a();
  }
  /**
   * A successful removal calls child.removeParent(this), which removes the back link and calls
   * back here, where the second removal reports false.
   */
  protected boolean removeChild(ITemplateObject object) {
    txt results = txr.d(_childList, object);
    _childList = results.b();
    if (results.a() && object instanceof TemplateObject) {
      ((TemplateObject)object).removeParent(this);
    }
    return results.a();
  }
  public Iterator childIterator() {
    return txr.a(_childList);
  }
  public int childCount() {
    return txr.b(_childList);
  }
  public ITemplateObject[] childArray() {
    return (ITemplateObject[]) txr.a(_childList, ITemplateObject.class);
  }
  public ITemplateObject childAt(int index) {
    return (ITemplateObject) txr.a(_childList, index);
  }
  /**
   * Checks for cancellation before anything else, then lets the factory decide through
   * setPerformed whether this object runs. A false result returns the environment untouched
   * without converting anything.
   */
  public Map perform(Map environment) {
    TemplateModelFactory factory = getFactory();
    factory.checkCanceled();
    if (!factory.setPerformed(this)) {
      return environment;
    }
    // The converter options come from the "property" key; if the environment has no such key, null
    // is passed to every convert call.
    Map property = (Map) environment.get("property");
    try {
      // The name is converted first, so every later error message in this method shows the
      // converted name. Each field sits in its own try, so a failing converter only reports
      // through notifySignificantErrorOccurred and leaves that field unchanged while the remaining
      // fields are still converted.
      String name = getName();
      name = getModelConverter().convertName(this, name, property);
      setName(name);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising name of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String documentation = getDocumentation();
      documentation = getModelConverter().convertDocumentation(this, documentation, property);
      setDocumentation(documentation);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising documentation of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmIteration = getPmIteration();
      pmIteration = getModelConverter().convertPmIteration(this, pmIteration, property);
      setPmIteration(pmIteration);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm iteration of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmPhase = getPmPhase();
      pmPhase = getModelConverter().convertPmPhase(this, pmPhase, property);
      setPmPhase(pmPhase);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm phase of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmDiscipline = getPmDiscipline();
      pmDiscipline = getModelConverter().convertPmDiscipline(this, pmDiscipline, property);
      setPmDiscipline(pmDiscipline);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm discipline of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmVersion = getPmVersion();
      pmVersion = getModelConverter().convertPmVersion(this, pmVersion, property);
      setPmVersion(pmVersion);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm version of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmPriority = getPmPriority();
      pmPriority = getModelConverter().convertPmPriority(this, pmPriority, property);
      setPmPriority(pmPriority);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm priority of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmStatus = getPmStatus();
      pmStatus = getModelConverter().convertPmStatus(this, pmStatus, property);
      setPmStatus(pmStatus);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm status of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmDifficulty = getPmDifficulty();
      pmDifficulty = getModelConverter().convertPmDifficulty(this, pmDifficulty, property);
      setPmDifficulty(pmDifficulty);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm difficulty of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      String pmAuthor = getPmAuthor();
      pmAuthor = getModelConverter().convertPmAuthor(this, pmAuthor, property);
      setPmAuthor(pmAuthor);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm author of") + " " + '\"' + getName() + '\"', this, ex);
    }
    // Both dates go through the converter, like the text fields, and a null date is passed in as
    // is.
    try {
      Date pmCreateDateTime = getPmCreateDateTime();
      pmCreateDateTime = getModelConverter().convertPmCreateDateTime(this, pmCreateDateTime, property);
      setPmCreateDateTime(pmCreateDateTime);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm create date time of") + " " + '\"' + getName() + '\"', this, ex);
    }
    try {
      Date pmLastModified = getPmLastModified();
      pmLastModified = getModelConverter().convertPmLastModified(this, pmLastModified, property);
      setPmLastModified(pmLastModified);
    } catch (Throwable ex) {
      factory.notifySignificantErrorOccurred(avre.a().a("Error occurred while revising pm last modified of") + " " + '\"' + getName() + '\"', this, ex);
    }
    // Owned objects are performed only after all of this object's fields, and all of them receive
    // the same environment map.
    for (Iterator it = taggedValueIterator(); it.hasNext(); ) {
      ((TemplateTaggedValue)it.next()).perform(environment);
    }
    for (Iterator it = stereotypeIterator(); it.hasNext(); ) {
      ((TemplateStereotype)it.next()).perform(environment);
    }
    for (Iterator it = commentIterator(); it.hasNext(); ) {
      ((TemplateComment)it.next()).perform(environment);
    }
    return environment;
  }
  /**
   * Guarded like perform but with setGenerated, so performing and generating are tracked
   * separately. This object's own fields are not touched; only owned objects generate.
   */
  public Map generate(Map environment) {
    TemplateModelFactory factory = getFactory();
    factory.checkCanceled();
    if (!factory.setGenerated(this)) {
      return environment;
    }
    for (Iterator it = taggedValueIterator(); it.hasNext(); ) {
      ((TemplateTaggedValue)it.next()).generate(environment);
    }
    for (Iterator it = stereotypeIterator(); it.hasNext(); ) {
      ((TemplateStereotype)it.next()).generate(environment);
    }
    for (Iterator it = commentIterator(); it.hasNext(); ) {
      ((TemplateComment)it.next()).generate(environment);
    }
    return environment;
  }
  /**
   * Without a factory, each call creates a new TemplateModelConverter, so no converter state
   * carries over between calls.
   */
  public ITemplateModelConverter getModelConverter() {
    TemplateModelFactory factory = getFactory();
    return factory != null ? factory.getModelConverter() : new TemplateModelConverter();
  }
  /**
   * Every instance returns the same hash code, so objects that equals treats as equal always share
   * a hash, however their fields change.
   */
  public int hashCode() {
    return 0;
  }
  public boolean equals(Object obj) {
    boolean result = true;
    if (obj == null) {
      result = false;
    } else if (this == obj) {
      result = true;
    } else if (!getClass().equals(obj.getClass())) {
      result = false;
    } else {
      // The call to h() is in finally, so it runs after g() even when equalsObject throws.
      txr.a().g();
      try {
        result = equalsObject((ITemplateObject)obj);
      } finally {
        txr.a().h();
      }
    }
    return result;
  }
  public final boolean equalsObject(ITemplateObject object) {
    boolean result = true;
    if (object == null) {
      result = false;
    } else if (this == object) {
      result = true;
    } else if (!getClass().equals(object.getClass())) {
      result = false;
    } else {
      // Evaluation stops at the first false term. Each count is checked before its iterator
      // comparison, so the iterators are only compared when the lists are the same length.
      // Subclass fields are checked last through equalsObjectInternal.
      result = txr.a(getId(), object.getId())
        && txr.a(getName(), object.getName())
        && txr.a(getDocumentation(), object.getDocumentation())
        && txr.a(getPmIteration(), object.getPmIteration())
        && txr.a(getPmPhase(), object.getPmPhase())
        && txr.a(getPmDiscipline(), object.getPmDiscipline())
        && txr.a(getPmVersion(), object.getPmVersion())
        && txr.a(getPmPriority(), object.getPmPriority())
        && txr.a(getPmStatus(), object.getPmStatus())
        && txr.a(getPmDifficulty(), object.getPmDifficulty())
        && txr.a(getPmAuthor(), object.getPmAuthor())
        && txr.a(getPmCreateDateTime(), object.getPmCreateDateTime())
        && txr.a(getPmLastModified(), object.getPmLastModified())
        && taggedValueCount() == object.taggedValueCount()
        && txr.a(taggedValueIterator(), object.taggedValueIterator())
        && stereotypeCount() == object.stereotypeCount()
        && txr.a(stereotypeIterator(), object.stereotypeIterator())
        && commentCount() == object.commentCount()
        && txr.a(commentIterator(), object.commentIterator())
        && equalsObjectInternal(object);
    }
    return result;
  }
  /**
   * Subclass hook for their own fields; returning true here means only the fields above decide
   * equality.
   */
  protected boolean equalsObjectInternal(ITemplateObject object) {
    return true;
  }
  public final boolean equalsObjectNameOnly(ITemplateObject object) {
    boolean result = true;
    if (object == null) {
      result = false;
    } else if (this == object) {
      result = true;
    } else if (!getClass().equals(object.getClass())) {
      result = false;
    } else {
      // Ignores the id, documentation, flags and all project-management fields. It compares the
      // owned lists with txr.b instead of txr.a, then calls the subclass hook
      // equalsObjectNameOnlyInternal.
      result = txr.a(getName(), object.getName())
        && taggedValueCount() == object.taggedValueCount()
        && txr.b(taggedValueIterator(), object.taggedValueIterator())
        && stereotypeCount() == object.stereotypeCount()
        && txr.b(stereotypeIterator(), object.stereotypeIterator())
        && commentCount() == object.commentCount()
        && txr.b(commentIterator(), object.commentIterator())
        && equalsObjectNameOnlyInternal(object);
    }
    return result;
  }
  /**
   * Subclass hook for name-only comparison; the base version adds no condition.
   */
  protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
    return true;
  }
  /**
   * Copies the fields every template object has onto a clone, for the classes that add no block
   * of their own: the clone flag, the id, name and pm fields, new dates, and the tagged values,
   * stereotypes and comments copied through txr.a with the same flag and mapping.
   */
  protected void cloneTemplateObject(TemplateObject clone, boolean deep, Map mapping) {
    // Marks the target as a clone. The id is copied through setId, so the same txr.a check applies
    // to the copy.
    clone.setClone(true);
    clone.setId(getId());
    clone.setName(getName());
    clone.setFromLinkedProject(isFromLinkedProject());
    clone.setDocumentation(getDocumentation());
    clone.setPmIteration(getPmIteration());
    clone.setPmPhase(getPmPhase());
    clone.setPmDiscipline(getPmDiscipline());
    clone.setPmVersion(getPmVersion());
    clone.setPmPriority(getPmPriority());
    clone.setPmStatus(getPmStatus());
    clone.setPmDifficulty(getPmDifficulty());
    clone.setPmAuthor(getPmAuthor());
    // New Date instances keep the clone's dates independent of this object's, so changing one does
    // not change the other. A null date is skipped and the clone keeps its own value.
    if (getPmCreateDateTime() != null) {
      clone.setPmCreateDateTime(new Date(getPmCreateDateTime().getTime()));
    }
    if (getPmLastModified() != null) {
      clone.setPmLastModified(new Date(getPmLastModified().getTime()));
    }
    // Owned objects are appended through the clone's add methods, so anything the clone already
    // held stays, and each result is cast back to its list's type.
    for (Iterator it = taggedValueIterator(); it.hasNext(); ) {
      clone.addTaggedValue((TemplateTaggedValue) txr.a((TemplateTaggedValue) it.next(), deep, mapping));
    }
    for (Iterator it = stereotypeIterator(); it.hasNext(); ) {
      clone.addStereotype((TemplateStereotype) txr.a((TemplateStereotype) it.next(), deep, mapping));
    }
    for (Iterator it = commentIterator(); it.hasNext(); ) {
      clone.addComment((TemplateComment) txr.a((TemplateComment) it.next(), deep, mapping));
    }
  }
  /**
   * A plain clone is always deep and starts from the mapping that txr.e() returns.
   */
  public Object clone() {
    return cloneObject(true, txr.e());
  }
  /**
   * Two-step clone: the subclass creates the target in prepareCloneObject, then fills it in
   * cloneObjectInternal. The same deep flag and mapping reach both steps, so the mapping can be
   * shared across a whole clone run.
   */
  public final ITemplateObject cloneObject(boolean deep, Map mapping) {
    ITemplateObject result = prepareCloneObject(deep, mapping);
    cloneObjectInternal(result, deep, mapping);
    return result;
  }
  /**
   * Subclasses must return a new object of their own type, which cloneObject then hands to
   * cloneObjectInternal.
   */
  protected abstract ITemplateObject prepareCloneObject(boolean deep, Map mapping);
  protected abstract void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping);
}
