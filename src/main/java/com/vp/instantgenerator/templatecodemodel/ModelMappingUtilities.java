package com.vp.instantgenerator.templatecodemodel;

import java.util.Collections;
import java.util.Iterator;

import v.bbed;
import v.bbef;

/**
 * Reads the mark-ups of a model element: its tagged values, stereotypes and comments. An element
 * that has none gives an empty iterator.
 */
public class ModelMappingUtilities {
  public static Iterator getTaggedValueIterator(bbed element) {
    return iterator(element.getModelPropertyAsCompositeMetaModelElementCollection("taggedValues"));
  }
  public static Iterator getStereotypeIterator(bbed element) {
    return iterator(element.getModelPropertyAsMetaModelElementCollection("stereotypes"));
  }
  public static Iterator getCommentIterator(bbed element) {
    return iterator(element.getModelPropertyAsCompositeMetaModelElementCollection("comments"));
  }
  private static Iterator iterator(bbef collection) {
    return collection != null ? collection.metaModelElementIterator() : Collections.emptyIterator();
  }
}
