package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * A template model object as its callers see it: its common properties, its tagged values,
 * stereotypes and comments, the perform and generate walks, comparison and cloning.
 */
public interface ITemplateObject {
  String getId();
  String getName();
  String getDocumentation();
  String getPmIteration();
  String getPmPhase();
  String getPmDiscipline();
  String getPmVersion();
  String getPmPriority();
  String getPmStatus();
  String getPmDifficulty();
  String getPmAuthor();
  Date getPmCreateDateTime();
  Date getPmLastModified();
  Iterator taggedValueIterator();
  int taggedValueCount();
  Iterator stereotypeIterator();
  int stereotypeCount();
  Iterator commentIterator();
  int commentCount();
  Map perform(Map environment);
  Map generate(Map environment);
  boolean equalsObject(ITemplateObject object);
  boolean equalsObjectNameOnly(ITemplateObject object);
  ITemplateObject cloneObject(boolean deep, Map mapping);
}
