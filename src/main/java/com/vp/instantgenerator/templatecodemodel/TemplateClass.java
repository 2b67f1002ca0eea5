/*
 * Wraps one class element of a model for template-driven generation, building its web of wrappers
 * through a shared TemplateModelFactory. The constructor records this wrapper with the factory and
 * links it to an enclosing package-like or class parent. Only when the factory reports an id does
 * it go on to copy five flags and fill eleven lists of member and relationship wrappers built by
 * the same factory. perform revises the five flags through the model converter, then calls perform
 * on every list and finally on the parent; generate walks the same lists with generate. Both
 * equality methods and the clone method go through the lists in that same fixed order.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.avre;
import v.bbaq;
import v.bbba;
import v.bbed;
import v.bbef;
import v.bbnv;
import v.bbny;
import v.txr;
import v.txt;

/**
 * Every list is a raw List field that starts null and is only replaced by what the add and remove
 * helper results hand back. The from/to views of associations, association classes and
 * dependencies are not stored but recomputed on each call, as are the generalization and
 * realization class views.
 */
public class TemplateClass extends TemplateObject implements ITemplateClass_TemplateDataType {
    /**
     * Read from the element's "visibility" selection in the constructor and possibly replaced by
     * the model converter's result during perform; it stays null when the constructor returns
     * early.
     */
    private String _visibility;
    /**
     * _abstract, _leaf, _root and _active share one life cycle: each is set from a boolean element
     * property, may be revised in perform, and stays false when the factory reports no id.
     */
    private boolean _abstract;
    private boolean _leaf;
    private boolean _root;
    private boolean _active;
    /**
     * Attributes, operations and template parameters come from the element's own children and
     * composite property, not from relationships.
     */
    private List _attributeList;
    private List _operationList;
    private List _templateParameterList;
    /**
     * _generalizationList and _realizationList are filled from the element's to-relationship
     * iterator and the two From lists from its from-relationship iterator, so each direction keeps
     * its own list.
     */
    private List _generalizationList;
    private List _generalizationFromList;
    private List _realizationList;
    private List _realizationFromList;
    /**
     * Nested classes arrive here from two sides: from Class children of this element, and from
     * each nested class's constructor adding itself.
     */
    private List _containmentClassList;
    /**
     * Holds associations reached through both to and from relationship ends in one list;
     * fromAssociationList and toAssociationList later split it by comparing end elements with this
     * wrapper.
     */
    private List _associationList;
    /**
     * Association classes and dependencies from both relationship directions go into single lists,
     * unlike generalizations and realizations, and the from/to views below split them by identity.
     */
    private List _associationClassList;
    private List _dependencyList;

    /**
     * Order matters here. The wrapper is recorded before any factory.construct call, and the
     * parent link is made before the id check, so even id-less wrappers join their container.
     * Members and relationships are gathered only after that check.
     */
    public TemplateClass(TemplateModelFactory factory, bbed element) {
        super(factory, element);
        // Child classes built near the end of this constructor call factory.construct on this same
        // element from their own constructors, while this constructor is still running.
        factory.setConstructed(element, this);

        // Only the element's direct parent is examined. After a link is made the loop re-reads
        // element.getParent(), and when that gives the same object as before it stops. A parent of
        // type Package gets this class through addClass, and a parent of type Class gets it
        // through addContainmentClass. A parent of any other type ends the loop without a link.
        // The parent != element check keeps an element listed as its own parent from being linked.
        bbed parent = element.getParent();
        while ((parent != null) && (parent != element)) {
            if (("Collaboration".equals(parent.getModelType()))||("Model".equals(parent.getModelType()))||("Package".equals(parent.getModelType()))||("Subsystem".equals(parent.getModelType()))) {
                ((TemplatePackage)factory.construct(parent)).addClass(this);
                // The cast to bbaq serves only the identity comparison below, so a linked parent
                // must also be a bbaq.
                bbaq oldParent = (bbaq)parent;
                parent = element.getParent();
                if (oldParent == parent) {
                    parent = null;
                }
            }
            else if ("Class".equals(parent.getModelType())) {
                ((TemplateClass)factory.construct(parent)).addContainmentClass(this);
                bbaq oldParent = (bbaq)parent;
                parent = element.getParent();
                if (oldParent == parent) {
                    parent = null;
                }
            }
            else {
                parent = null;
            }
        }
        // Without an id the constructor stops here. The flags stay at their defaults (null
        // visibility, false booleans) and every list stays null, but the parent link made above
        // remains.
        if (!factory.hasId(this)) {
            return;
        }

        // The five values read here are starting points; perform may replace each of them through
        // the model converter.
        setVisibility(element.getModelPropertyAsStringSelection("visibility"));
        setAbstract(element.getModelPropertyAsBoolean("abstract"));
        setLeaf(element.getModelPropertyAsBoolean("leaf"));
        setRoot(element.getModelPropertyAsBoolean("root"));
        setActive(element.getModelPropertyAsBoolean("active"));

        // A null childIterator means no attributes. Each child is built by the factory and cast to
        // TemplateAttribute, so the factory must produce that type for Attribute elements.
        Iterator attributeIterator = element.childIterator("Attribute");
        if (attributeIterator != null) {
            while (attributeIterator.hasNext()) {
                addAttribute((TemplateAttribute)factory.construct((bbed)attributeIterator.next()));
            }
        }
        // Operations follow the same route as attributes, in child order.
        Iterator operationIterator = element.childIterator("Operation");
        if (operationIterator != null) {
            while (operationIterator.hasNext()) {
                addOperation((TemplateOperation)factory.construct((bbed)operationIterator.next()));
            }
        }
        // Template parameters come from a composite property, not from children. Both the
        // collection and its iterator are null-checked, so an element without them adds nothing.
        bbef metaModelElementCollection = element.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
        if (metaModelElementCollection != null) {
            Iterator templateParameterIterator = metaModelElementCollection.metaModelElementIterator();
            if (templateParameterIterator != null) {
                while (templateParameterIterator.hasNext()) {
                    addTemplateParameter((TemplateTemplateParameter)factory.construct((bbed)templateParameterIterator.next()));
                }
            }
        }
        bbnv relationship = null;
        // The element must also be a bbba, because the relationship iterators are only reached
        // through that type.
        bbba classifier = (bbba)element;
        // To-side relationships are dispatched by model type. Generalization and Realization go to
        // the plain lists, AssociationClass and Dependency go to their shared lists, and any other
        // type is skipped here.
        Iterator relationshipIterator = classifier.toRelationshipIterator();
        if (relationshipIterator != null) {
            while (relationshipIterator.hasNext()) {
                relationship = (bbnv)relationshipIterator.next();
                if ("Generalization".equals(relationship.getModelType())) {
                    addGeneralization((TemplateGeneralization)factory.construct(relationship));
                }
                else if ("Realization".equals(relationship.getModelType())) {
                    addRealization((TemplateRealization)factory.construct(relationship));
                }
                else if ("AssociationClass".equals(relationship.getModelType())) {
                    addAssociationClass((TemplateAssociationClass)factory.construct(relationship));
                }
                else if ("Dependency".equals(relationship.getModelType())) {
                    addDependency((TemplateDependency)factory.construct(relationship));
                }
            }
        }
        // Associations are reached through relationship ends rather than relationships; only a
        // relationship taken from an end whose model type is Association is kept.
        Iterator relationshipEndIterator = classifier.toRelationshipEndIterator();
        bbny relationshipEnd = null;
        while (relationshipEndIterator.hasNext()) {
            relationshipEnd = (bbny)relationshipEndIterator.next();
            relationship = relationshipEnd.ar();
            if ("Association".equals(relationship.getModelType())) {
                addAssociation((TemplateAssociation)factory.construct(relationship));
            }
        }
        // The from side repeats the dispatch, but generalizations and realizations go to the From
        // lists. Association classes and dependencies join the same lists as on the to side.
        relationshipIterator = classifier.fromRelationshipIterator();
        if (relationshipIterator != null) {
            while (relationshipIterator.hasNext()) {
                relationship = (bbnv)relationshipIterator.next();
                if ("Generalization".equals(relationship.getModelType())) {
                    addGeneralizationFrom((TemplateGeneralization)factory.construct(relationship));
                }
                else if ("Realization".equals(relationship.getModelType())) {
                    addRealizationFrom((TemplateRealization)factory.construct(relationship));
                }
                else if ("AssociationClass".equals(relationship.getModelType())) {
                    addAssociationClass((TemplateAssociationClass)factory.construct(relationship));
                }
                else if ("Dependency".equals(relationship.getModelType())) {
                    addDependency((TemplateDependency)factory.construct(relationship));
                }
            }
        }
        // From-side association ends feed the same _associationList as the to side.
        relationshipEndIterator = classifier.fromRelationshipEndIterator();
        while (relationshipEndIterator.hasNext()) {
            relationshipEnd = (bbny)relationshipEndIterator.next();
            relationship = relationshipEnd.ar();
            if ("Association".equals(relationship.getModelType())) {
                addAssociation((TemplateAssociation)factory.construct(relationship));
            }
        }

        // All children are scanned here, and only those whose model type is Class become nested
        // classes.
        Iterator iterator = element.childIterator();
        bbed child = null;
        while (iterator.hasNext()) {
            child = (bbed)iterator.next();
            if ("Class".equals(child.getModelType())) {
                addContainmentClass((TemplateClass)factory.construct(child));
            }
        }
        // Repeats the containment link from the loop above for a Class parent, here reached only
        // by wrappers that passed the id check.
        bbed realParent = element.getParent();
        if ((realParent != null) && (realParent != element)) {
            if ("Class".equals(realParent.getModelType())) {
                ((TemplateClass)factory.construct(realParent)).addContainmentClass(this);
            }
        }
    }
    
    /**
     * The five setters are protected. In this file they are called by the constructor, by perform
     * with converter results, and by cloneObjectInternal on the copy.
     */
    protected void setVisibility(String visibility) {
        this._visibility = visibility;
    }

    /**
     * Returns the converted value once perform has run and its conversion succeeded; otherwise it
     * returns the raw element property.
     */
    public String getVisibility() {
        return this._visibility;
    }



    protected void setAbstract(boolean abs) {
        this._abstract = abs;
    }

    public boolean isAbstract() {
        return this._abstract;
    }



    protected void setLeaf(boolean leaf) {
        this._leaf = leaf;
    }

    public boolean isLeaf() {
        return this._leaf;
    }



    protected void setRoot(boolean root) {
        this._root = root;
    }

    public boolean isRoot() {
        return this._root;
    }



    protected void setActive(boolean active) {
        this._active = active;
    }

    public boolean isActive() {
        return this._active;
    }



    /**
     * Every add method follows this pattern. The helper result's b() value replaces the list
     * field, which may start null, and its a() value decides whether addChild links the item; that
     * same value is returned. The field assignment is unconditional, so the stored list is
     * whatever the helper hands back even when nothing is linked.
     */
    protected boolean addAttribute(TemplateAttribute attribute) {
        txt result = txr.b(this._attributeList, attribute);
        this._attributeList = result.b();
        if (result.a()) {
            addChild(attribute);
        }
        return result.a();
    }
    /**
     * Removal mirrors addAttribute: removeChild runs only when the result's a() value is true,
     * keeping the child links in step with the list.
     */
    protected boolean removeAttribute(TemplateAttribute attribute) {
        txt result = txr.d(this._attributeList, attribute);
        this._attributeList = result.b();
        if (result.a()) {
            removeChild(attribute);
        }
        return result.a();
    }
    /**
     * The field is handed to the helper even while null; the iteration callers in this file
     * (perform, generate, equality, clone) do not check the field themselves.
     */
    public Iterator attributeIterator() {
        return txr.a(this._attributeList);
    }
    public int attributeCount() {
        return txr.b(this._attributeList);
    }
    /**
     * The array's element type comes from getFactory().getImplementation(TemplateAttribute.class),
     * not from the class literal directly.
     */
    public Object[] attributeArray() {
        return txr.a(this._attributeList, getFactory().getImplementation(TemplateAttribute.class));
    }
    /**
     * The index is passed straight to the helper along with the field; the result is cast to
     * TemplateAttribute.
     */
    public TemplateAttribute attributeAt(int index) {
        return (TemplateAttribute)txr.a(this._attributeList, index);
    }

    /**
     * Operations use the same add, remove and read pattern as attributes.
     */
    protected boolean addOperation(TemplateOperation operation) {
        txt result = txr.b(this._operationList, operation);
        this._operationList = result.b();
        if (result.a()) {
            addChild(operation);
        }
        return result.a();
    }
    protected boolean removeOperation(TemplateOperation operation) {
        txt result = txr.d(this._operationList, operation);
        this._operationList = result.b();
        if (result.a()) {
            removeChild(operation);
        }
        return result.a();
    }
    public Iterator operationIterator() {
        return txr.a(this._operationList);
    }
    public int operationCount() {
        return txr.b(this._operationList);
    }
    public Object[] operationArray() {
        return txr.a(this._operationList, getFactory().getImplementation(TemplateOperation.class));
    }
    public TemplateOperation operationAt(int index) {
        return (TemplateOperation)txr.a(this._operationList, index);
    }

    /**
     * Template parameters use the same pattern; their order is the order the composite property
     * yielded them in the constructor.
     */
    protected boolean addTemplateParameter(TemplateTemplateParameter templateParameter) {
        txt result = txr.b(this._templateParameterList, templateParameter);
        this._templateParameterList = result.b();
        if (result.a()) {
            addChild(templateParameter);
        }
        return result.a();
    }
    protected boolean removeTemplateParameter(TemplateTemplateParameter templateParameter) {
        txt result = txr.d(this._templateParameterList, templateParameter);
        this._templateParameterList = result.b();
        if (result.a()) {
            removeChild(templateParameter);
        }
        return result.a();
    }
    public Iterator templateParameterIterator() {
        return txr.a(this._templateParameterList);
    }
    public int templateParameterCount() {
        return txr.b(this._templateParameterList);
    }
    public Object[] templateParameterArray() {
        return txr.a(this._templateParameterList, getFactory().getImplementation(TemplateTemplateParameter.class));
    }
    public TemplateTemplateParameter templateParameterAt(int index) {
        return (TemplateTemplateParameter)txr.a(this._templateParameterList, index);
    }

    /**
     * Holds to-side generalizations; each one is also made a child of this wrapper when the add
     * reports success.
     */
    protected boolean addGeneralization(TemplateGeneralization generalization) {
        txt result = txr.b(this._generalizationList, generalization);
        this._generalizationList = result.b();
        if (result.a()) {
            addChild(generalization);
        }
        return result.a();
    }
    protected boolean removeGeneralization(TemplateGeneralization generalization) {
        txt result = txr.d(this._generalizationList, generalization);
        this._generalizationList = result.b();
        if (result.a()) {
            removeChild(generalization);
        }
        return result.a();
    }
    public Iterator generalizationIterator() {
        return txr.a(this._generalizationList);
    }
    public int generalizationCount() {
        return txr.b(this._generalizationList);
    }
    public Object[] generalizationArray() {
        return txr.a(this._generalizationList, getFactory().getImplementation(TemplateGeneralization.class));
    }
    public TemplateGeneralization generalizationAt(int index) {
        return (TemplateGeneralization)txr.a(this._generalizationList, index);
    }

    /**
     * From-side generalizations are kept apart from the to-side list, so perform, generate,
     * equality and clone handle the two directions separately.
     */
    protected boolean addGeneralizationFrom(TemplateGeneralization generalizationFrom) {
        txt result = txr.b(this._generalizationFromList, generalizationFrom);
        this._generalizationFromList = result.b();
        if (result.a()) {
            addChild(generalizationFrom);
        }
        return result.a();
    }
    protected boolean removeGeneralizationFrom(TemplateGeneralization generalizationFrom) {
        txt result = txr.d(this._generalizationFromList, generalizationFrom);
        this._generalizationFromList = result.b();
        if (result.a()) {
            removeChild(generalizationFrom);
        }
        return result.a();
    }
    public Iterator generalizationFromIterator() {
        return txr.a(this._generalizationFromList);
    }
    public int generalizationFromCount() {
        return txr.b(this._generalizationFromList);
    }
    public Object[] generalizationFromArray() {
        return txr.a(this._generalizationFromList, getFactory().getImplementation(TemplateGeneralization.class));
    }
    public TemplateGeneralization generalizationFromAt(int index) {
        return (TemplateGeneralization)txr.a(this._generalizationFromList, index);
    }

    /**
     * Not stored: each call builds a fresh list from _generalizationList, offering every
     * generalization's from element to the helper together with TemplateClass.class. With
     * generalizations G1 and G2 whose from elements are A and B, the helper sees A, then B. Each
     * of the four accessors below rebuilds this list, so reading it by index n times rebuilds it n
     * times.
     */
    protected List getGeneralizationClassList() {
        Class type = TemplateClass.class;
        Iterator iterator = generalizationIterator();
        List result = txr.d();
        while (iterator.hasNext()) {
            result = txr.a(result, ((TemplateGeneralization)iterator.next()).getFromElement(), type);
        }
        return result;
    }
    public Iterator generalizationClassIterator() {
        return txr.a(getGeneralizationClassList());
    }
    public int generalizationClassCount() {
        return txr.b(getGeneralizationClassList());
    }
    public Object[] generalizationClassArray() {
        return txr.a(getGeneralizationClassList(), getFactory().getImplementation(TemplateClass.class));
    }
    public TemplateClass generalizationClassAt(int index) {
        return (TemplateClass)txr.a(getGeneralizationClassList(), index);
    }

    /**
     * To-side realizations, filled from the same relationship iterator as the to-side
     * generalizations.
     */
    protected boolean addRealization(TemplateRealization realization) {
        txt result = txr.b(this._realizationList, realization);
        this._realizationList = result.b();
        if (result.a()) {
            addChild(realization);
        }
        return result.a();
    }
    protected boolean removeRealization(TemplateRealization realization) {
        txt result = txr.d(this._realizationList, realization);
        this._realizationList = result.b();
        if (result.a()) {
            removeChild(realization);
        }
        return result.a();
    }
    public Iterator realizationIterator() {
        return txr.a(this._realizationList);
    }
    public int realizationCount() {
        return txr.b(this._realizationList);
    }
    public Object[] realizationArray() {
        return txr.a(this._realizationList, getFactory().getImplementation(TemplateRealization.class));
    }
    public TemplateRealization realizationAt(int index) {
        return (TemplateRealization)txr.a(this._realizationList, index);
    }

    /**
     * From-side realizations, filled from fromRelationshipIterator.
     */
    protected boolean addRealizationFrom(TemplateRealization realizationFrom) {
        txt result = txr.b(this._realizationFromList, realizationFrom);
        this._realizationFromList = result.b();
        if (result.a()) {
            addChild(realizationFrom);
        }
        return result.a();
    }
    protected boolean removeRealizationFrom(TemplateRealization realizationFrom) {
        txt result = txr.d(this._realizationFromList, realizationFrom);
        this._realizationFromList = result.b();
        if (result.a()) {
            removeChild(realizationFrom);
        }
        return result.a();
    }
    public Iterator realizationFromIterator() {
        return txr.a(this._realizationFromList);
    }
    public int realizationFromCount() {
        return txr.b(this._realizationFromList);
    }
    public Object[] realizationFromArray() {
        return txr.a(this._realizationFromList, getFactory().getImplementation(TemplateRealization.class));
    }
    public TemplateRealization realizationFromAt(int index) {
        return (TemplateRealization)txr.a(this._realizationFromList, index);
    }

    /**
     * Built like getGeneralizationClassList, from the from element of each realization in
     * _realizationList, and rebuilt on every accessor call.
     */
    protected List getRealizationClassList() {
        Class type = TemplateClass.class;
        Iterator iterator = realizationIterator();
        List result = txr.d();
        while (iterator.hasNext()) {
            result = txr.a(result, ((TemplateRealization)iterator.next()).getFromElement(), type);
        }
        return result;
    }
    public Iterator realizationClassIterator() {
        return txr.a(getRealizationClassList());
    }
    public int realizationClassCount() {
        return txr.b(getRealizationClassList());
    }
    public Object[] realizationClassArray() {
        return txr.a(getRealizationClassList(), getFactory().getImplementation(TemplateClass.class));
    }
    public TemplateClass realizationClassAt(int index) {
        return (TemplateClass)txr.a(getRealizationClassList(), index);
    }

    /**
     * The constructor offers nested classes here from three places: the nested class's parent
     * walk, this class's Class children, and the nested class's realParent check. The same class
     * can therefore arrive more than once. The returned boolean is the same value that decided
     * whether addChild ran.
     */
    protected boolean addContainmentClass(TemplateClass containmentClass) {
        txt result = txr.b(this._containmentClassList, containmentClass);
        this._containmentClassList = result.b();
        if (result.a()) {
            addChild(containmentClass);
        }
        return result.a();
    }
    protected boolean removeContainmentClass(TemplateClass containmentClass) {
        txt result = txr.d(this._containmentClassList, containmentClass);
        this._containmentClassList = result.b();
        if (result.a()) {
            removeChild(containmentClass);
        }
        return result.a();
    }
    public Iterator containmentClassIterator() {
        return txr.a(this._containmentClassList);
    }
    public int containmentClassCount() {
        return txr.b(this._containmentClassList);
    }
    public Object[] containmentClassArray() {
        return txr.a(this._containmentClassList, getFactory().getImplementation(TemplateClass.class));
    }
    public TemplateClass containmentClassAt(int index) {
        return (TemplateClass)txr.a(this._containmentClassList, index);
    }

    protected boolean addAssociation(TemplateAssociation association) {
        txt result = txr.b(this._associationList, association);
        this._associationList = result.b();
        if (result.a()) {
            addChild(association);
        }
        return result.a();
    }
    protected boolean removeAssociation(TemplateAssociation association) {
        txt result = txr.d(this._associationList, association);
        this._associationList = result.b();
        if (result.a()) {
            removeChild(association);
        }
        return result.a();
    }
    public Iterator associationIterator() {
        return txr.a(this._associationList);
    }
    public int associationCount() {
        return txr.b(this._associationList);
    }
    public Object[] associationArray() {
        return txr.a(this._associationList, getFactory().getImplementation(TemplateAssociation.class));
    }
    public TemplateAssociation associationAt(int index) {
        return (TemplateAssociation)txr.a(this._associationList, index);
    }

    /**
     * Filters the stored associations by identity with this wrapper. Given A1 from this class to X
     * and A2 from X to this class, this list holds A1 and toAssociationList holds A2. An
     * association from this class to itself lands in both. The list is rebuilt on every call.
     */
    protected List fromAssociationList() {
        List result = txr.d();
        Iterator iterator = associationIterator();
        while (iterator.hasNext()) {
            TemplateAssociation oneValue = (TemplateAssociation)iterator.next();
            if (oneValue.getFromElement() == this) {
                result = txr.b(result, oneValue).b();
            }
        }
        return result;
    }
    /**
     * Uses the built list's own iterator() rather than the helper used for the stored lists.
     */
    public Iterator fromAssociationIterator() {
        return fromAssociationList().iterator();
    }
    public int fromAssociationCount() {
        return txr.b(fromAssociationList());
    }
    public Object[] fromAssociationArray() {
        return txr.a(fromAssociationList(), getFactory().getImplementation(TemplateAssociation.class));
    }
    public TemplateAssociation fromAssociationAt(int index) {
        return (TemplateAssociation)txr.a(fromAssociationList(), index);
    }

    /**
     * Same filter as fromAssociationList, but on the to element.
     */
    protected List toAssociationList() {
        List result = txr.d();
        Iterator iterator = associationIterator();
        while (iterator.hasNext()) {
            TemplateAssociation oneValue = (TemplateAssociation)iterator.next();
            if (oneValue.getToElement() == this) {
                result = txr.b(result, oneValue).b();
            }
        }
        return result;
    }
    public Iterator toAssociationIterator() {
        return toAssociationList().iterator();
    }
    public int toAssociationCount() {
        return txr.b(toAssociationList());
    }
    public Object[] toAssociationArray() {
        return txr.a(toAssociationList(), getFactory().getImplementation(TemplateAssociation.class));
    }
    public TemplateAssociation toAssociationAt(int index) {
        return (TemplateAssociation)txr.a(toAssociationList(), index);
    }

    protected boolean addAssociationClass(TemplateAssociationClass associationClass) {
        txt result = txr.b(this._associationClassList, associationClass);
        this._associationClassList = result.b();
        if (result.a()) {
            addChild(associationClass);
        }
        return result.a();
    }
    protected boolean removeAssociationClass(TemplateAssociationClass associationClass) {
        txt result = txr.d(this._associationClassList, associationClass);
        this._associationClassList = result.b();
        if (result.a()) {
            removeChild(associationClass);
        }
        return result.a();
    }
    public Iterator associationClassIterator() {
        return txr.a(this._associationClassList);
    }
    public int associationClassCount() {
        return txr.b(this._associationClassList);
    }
    public Object[] associationClassArray() {
        return txr.a(this._associationClassList, getFactory().getImplementation(TemplateAssociationClass.class));
    }
    public TemplateAssociationClass associationClassAt(int index) {
        return (TemplateAssociationClass)txr.a(this._associationClassList, index);
    }

    /**
     * Association classes are split the same way as associations, by comparing the from element
     * with this wrapper using ==.
     */
    protected List fromAssociationClassList() {
        List result = txr.d();
        Iterator iterator = associationClassIterator();
        while (iterator.hasNext()) {
            TemplateAssociationClass oneValue = (TemplateAssociationClass)iterator.next();
            if (oneValue.getFromElement() == this) {
                result = txr.b(result, oneValue).b();
            }
        }
        return result;
    }
    public Iterator fromAssociationClassIterator() {
        return fromAssociationClassList().iterator();
    }
    public int fromAssociationClassCount() {
        return txr.b(fromAssociationClassList());
    }
    public Object[] fromAssociationClassArray() {
        return txr.a(fromAssociationClassList(), getFactory().getImplementation(TemplateAssociationClass.class));
    }
    public TemplateAssociationClass fromAssociationClassAt(int index) {
        return (TemplateAssociationClass)txr.a(fromAssociationClassList(), index);
    }

    /**
     * To-side view of association classes, rebuilt on each call.
     */
    protected List toAssociationClassList() {
        List result = txr.d();
        Iterator iterator = associationClassIterator();
        while (iterator.hasNext()) {
            TemplateAssociationClass oneValue = (TemplateAssociationClass)iterator.next();
            if (oneValue.getToElement() == this) {
                result = txr.b(result, oneValue).b();
            }
        }
        return result;
    }
    public Iterator toAssociationClassIterator() {
        return toAssociationClassList().iterator();
    }
    public int toAssociationClassCount() {
        return txr.b(toAssociationClassList());
    }
    public Object[] toAssociationClassArray() {
        return txr.a(toAssociationClassList(), getFactory().getImplementation(TemplateAssociationClass.class));
    }
    public TemplateAssociationClass toAssociationClassAt(int index) {
        return (TemplateAssociationClass)txr.a(toAssociationClassList(), index);
    }

    protected boolean addDependency(TemplateDependency dependency) {
        txt result = txr.b(this._dependencyList, dependency);
        this._dependencyList = result.b();
        if (result.a()) {
            addChild(dependency);
        }
        return result.a();
    }
    protected boolean removeDependency(TemplateDependency dependency) {
        txt result = txr.d(this._dependencyList, dependency);
        this._dependencyList = result.b();
        if (result.a()) {
            removeChild(dependency);
        }
        return result.a();
    }
    public Iterator dependencyIterator() {
        return txr.a(this._dependencyList);
    }
    public int dependencyCount() {
        return txr.b(this._dependencyList);
    }
    public Object[] dependencyArray() {
        return txr.a(this._dependencyList, getFactory().getImplementation(TemplateDependency.class));
    }
    public TemplateDependency dependencyAt(int index) {
        return (TemplateDependency)txr.a(this._dependencyList, index);
    }

    /**
     * Splits dependencies gathered from both directions. The test is ==, not equals, so only this
     * exact wrapper instance matches.
     */
    protected List fromDependencyList() {
        List result = txr.d();
        Iterator iterator = dependencyIterator();
        while (iterator.hasNext()) {
            TemplateDependency oneValue = (TemplateDependency)iterator.next();
            if (oneValue.getFromElement() == this) {
                result = txr.b(result, oneValue).b();
            }
        }
        return result;
    }
    public Iterator fromDependencyIterator() {
        return fromDependencyList().iterator();
    }
    public int fromDependencyCount() {
        return txr.b(fromDependencyList());
    }
    public Object[] fromDependencyArray() {
        return txr.a(fromDependencyList(), getFactory().getImplementation(TemplateDependency.class));
    }
    public TemplateDependency fromDependencyAt(int index) {
        return (TemplateDependency)txr.a(fromDependencyList(), index);
    }

    /**
     * Mirror of fromDependencyList on the to element.
     */
    protected List toDependencyList() {
        List result = txr.d();
        Iterator iterator = dependencyIterator();
        while (iterator.hasNext()) {
            TemplateDependency oneValue = (TemplateDependency)iterator.next();
            if (oneValue.getToElement() == this) {
                result = txr.b(result, oneValue).b();
            }
        }
        return result;
    }
    public Iterator toDependencyIterator() {
        return toDependencyList().iterator();
    }
    public int toDependencyCount() {
        return txr.b(toDependencyList());
    }
    public Object[] toDependencyArray() {
        return txr.a(toDependencyList(), getFactory().getImplementation(TemplateDependency.class));
    }
    public TemplateDependency toDependencyAt(int index) {
        return (TemplateDependency)txr.a(toDependencyList(), index);
    }

    
    /**
     * Returns the first entry of parentIterator that is a TemplateClass or TemplatePackage,
     * skipping any other kind. If the parents are some other object followed by a package, the
     * package is returned. With no such entry the result is null, and perform and generate then
     * skip the parent step.
     */
    public ITemplateObject getParent() {
        Iterator iterator = parentIterator();
        ITemplateObject object = null;
        while (iterator.hasNext()) {
            object = (ITemplateObject)iterator.next();
            if (object instanceof TemplateClass) {
                return object;
            }
            else if (object instanceof TemplatePackage) {
                return object;
            }
        }
        return null;
    }
    
    /**
     * Steps run in this order: cancellation check, already-performed guard, super.perform, the
     * five flag revisions, every list, and last the parent.
     */
    public Map perform(Map context) {
        getFactory().checkCanceled();
        // When the factory reports this wrapper as already performed, the context comes back
        // unchanged and none of the steps below run.
        if (getFactory().hasPerformed(this)) {
            return context;
        }
        super.perform(context);
        // Converter input is taken from the context under "property". Map.get returns null when
        // that key is absent, and that null is then passed to every converter call.
        Map importProperties = (Map)context.get("property");
        // Each flag is revised in its own try block, so one failing conversion is reported without
        // stopping the others. On failure the setter is not reached and the previous value stays.
        // Catching Throwable covers errors as well as exceptions.
        try {
            setVisibility(getModelConverter().convertVisibility(this, getVisibility(), importProperties));
        }
        catch (Throwable e) {
            // The message joins the text returned by avre.a().a(...) with the quoted class name,
            // and the factory receives this wrapper and the cause.
            getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising visibility of")+" \""+getName()+"\"", this, e);
        }
        try {
            setAbstract(getModelConverter().convertAbstract(this, isAbstract(), importProperties));
        }
        catch (Throwable e) {
            getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising abstract of")+" \""+getName()+"\"", this, e);
        }
        try {
            setLeaf(getModelConverter().convertLeaf(this, isLeaf(), importProperties));
        }
        catch (Throwable e) {
            getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising leaf of")+" \""+getName()+"\"", this, e);
        }
        try {
            setRoot(getModelConverter().convertRoot(this, isRoot(), importProperties));
        }
        catch (Throwable e) {
            getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising root of")+" \""+getName()+"\"", this, e);
        }
        try {
            setActive(getModelConverter().convertActive(this, isActive(), importProperties));
        }
        catch (Throwable e) {
            getFactory().notifySignificantErrorOccurred(avre.a().a("Error occurred while revising active of")+" \""+getName()+"\"", this, e);
        }

        // Members are performed after the flags are revised, in the same list order the
        // constructor filled them.
        Iterator attribute_iterator = attributeIterator();
        while (attribute_iterator.hasNext()) {
            ((TemplateAttribute)attribute_iterator.next()).perform(context);
        }
        Iterator operation_iterator = operationIterator();
        while (operation_iterator.hasNext()) {
            ((TemplateOperation)operation_iterator.next()).perform(context);
        }
        Iterator templateParameter_iterator = templateParameterIterator();
        while (templateParameter_iterator.hasNext()) {
            ((TemplateTemplateParameter)templateParameter_iterator.next()).perform(context);
        }
        Iterator generalization_iterator = generalizationIterator();
        while (generalization_iterator.hasNext()) {
            ((TemplateGeneralization)generalization_iterator.next()).perform(context);
        }
        Iterator generalizationFrom_iterator = generalizationFromIterator();
        while (generalizationFrom_iterator.hasNext()) {
            ((TemplateGeneralization)generalizationFrom_iterator.next()).perform(context);
        }
        Iterator realization_iterator = realizationIterator();
        while (realization_iterator.hasNext()) {
            ((TemplateRealization)realization_iterator.next()).perform(context);
        }
        Iterator realizationFrom_iterator = realizationFromIterator();
        while (realizationFrom_iterator.hasNext()) {
            ((TemplateRealization)realizationFrom_iterator.next()).perform(context);
        }

        // Nested classes are taken as an array and null-checked before the loop, while the other
        // lists use their iterators; generate walks this same list with its iterator.
        Object[] containmentClasses = containmentClassArray();
        if (containmentClasses != null) {
            for (Object containmentClass : containmentClasses) {
                ((TemplateClass)containmentClass).perform(context);
            }
        }
        Iterator association_iterator = associationIterator();
        while (association_iterator.hasNext()) {
            ((TemplateAssociation)association_iterator.next()).perform(context);
        }
        Iterator associationClass_iterator = associationClassIterator();
        while (associationClass_iterator.hasNext()) {
            ((TemplateAssociationClass)associationClass_iterator.next()).perform(context);
        }
        Iterator dependency_iterator = dependencyIterator();
        while (dependency_iterator.hasNext()) {
            ((TemplateDependency)dependency_iterator.next()).perform(context);
        }
        // As in the constructor, a wrapper without an id stops before its parent. With an id, the
        // parent found by getParent is performed with the same context.
        if (!getFactory().hasId(this)) {
            return context;
        }
        ITemplateObject parent = getParent();
        if (parent != null) {
            parent.perform(context);
        }
        return context;
    }

    /**
     * Same walk as perform without the flag revisions: cancellation check, already-generated
     * guard, super.generate, every list in the same order, then the parent if this wrapper has an
     * id.
     */
    public Map generate(Map context) {
        getFactory().checkCanceled();
        if (getFactory().hasGenerated(this)) {
            return context;
        }
        super.generate(context);

        Iterator attribute_iterator = attributeIterator();
        while (attribute_iterator.hasNext()) {
            ((TemplateAttribute)attribute_iterator.next()).generate(context);
        }
        Iterator operation_iterator = operationIterator();
        while (operation_iterator.hasNext()) {
            ((TemplateOperation)operation_iterator.next()).generate(context);
        }
        Iterator templateParameter_iterator = templateParameterIterator();
        while (templateParameter_iterator.hasNext()) {
            ((TemplateTemplateParameter)templateParameter_iterator.next()).generate(context);
        }
        Iterator generalization_iterator = generalizationIterator();
        while (generalization_iterator.hasNext()) {
            ((TemplateGeneralization)generalization_iterator.next()).generate(context);
        }
        Iterator generalizationFrom_iterator = generalizationFromIterator();
        while (generalizationFrom_iterator.hasNext()) {
            ((TemplateGeneralization)generalizationFrom_iterator.next()).generate(context);
        }
        Iterator realization_iterator = realizationIterator();
        while (realization_iterator.hasNext()) {
            ((TemplateRealization)realization_iterator.next()).generate(context);
        }
        Iterator realizationFrom_iterator = realizationFromIterator();
        while (realizationFrom_iterator.hasNext()) {
            ((TemplateRealization)realizationFrom_iterator.next()).generate(context);
        }

        Iterator containmentClass_iterator = containmentClassIterator();
        while (containmentClass_iterator.hasNext()) {
            ((TemplateClass)containmentClass_iterator.next()).generate(context);
        }
        Iterator association_iterator = associationIterator();
        while (association_iterator.hasNext()) {
            ((TemplateAssociation)association_iterator.next()).generate(context);
        }
        Iterator associationClass_iterator = associationClassIterator();
        while (associationClass_iterator.hasNext()) {
            ((TemplateAssociationClass)associationClass_iterator.next()).generate(context);
        }
        Iterator dependency_iterator = dependencyIterator();
        while (dependency_iterator.hasNext()) {
            ((TemplateDependency)dependency_iterator.next()).generate(context);
        }
        // Parent generation is gated on the id, matching perform and the constructor.
        if (!getFactory().hasId(this)) {
            return context;
        }
        ITemplateObject parent = getParent();
        if (parent != null) {
            parent.generate(context);
        }
        return context;
    }





    /**
     * The argument is cast without a type check, so callers must pass a TemplateClass. Because &&
     * short-circuits, comparison stops at the first difference: two classes differing only in
     * isAbstract return false before any list iterator is created. Each list compares counts first
     * and then hands both iterators to txr.a; visibility also goes through txr.a rather than
     * equals.
     */
    protected boolean equalsObjectInternal(ITemplateObject object) {
        TemplateClass templateClass = (TemplateClass)object;
        return super.equalsObjectInternal(object)
            && txr.a(getVisibility(), templateClass.getVisibility())
            && isAbstract() == templateClass.isAbstract()
            && isLeaf() == templateClass.isLeaf()
            && isRoot() == templateClass.isRoot()
            && isActive() == templateClass.isActive()
            && attributeCount() == templateClass.attributeCount()
            && txr.a(attributeIterator(), templateClass.attributeIterator())
            && operationCount() == templateClass.operationCount()
            && txr.a(operationIterator(), templateClass.operationIterator())
            && templateParameterCount() == templateClass.templateParameterCount()
            && txr.a(templateParameterIterator(), templateClass.templateParameterIterator())
            && generalizationCount() == templateClass.generalizationCount()
            && txr.a(generalizationIterator(), templateClass.generalizationIterator())
            && generalizationFromCount() == templateClass.generalizationFromCount()
            && txr.a(generalizationFromIterator(), templateClass.generalizationFromIterator())
            && realizationCount() == templateClass.realizationCount()
            && txr.a(realizationIterator(), templateClass.realizationIterator())
            && realizationFromCount() == templateClass.realizationFromCount()
            && txr.a(realizationFromIterator(), templateClass.realizationFromIterator())
            && containmentClassCount() == templateClass.containmentClassCount()
            && txr.a(containmentClassIterator(), templateClass.containmentClassIterator())
            && associationCount() == templateClass.associationCount()
            && txr.a(associationIterator(), templateClass.associationIterator())
            && associationClassCount() == templateClass.associationClassCount()
            && txr.a(associationClassIterator(), templateClass.associationClassIterator())
            && dependencyCount() == templateClass.dependencyCount()
            && txr.a(dependencyIterator(), templateClass.dependencyIterator())
            ;
    }
    /**
     * The name-only variant drops visibility and the four boolean flags. It compares every list
     * with txr.b instead of txr.a and keeps the count-first order.
     */
    protected boolean equalsObjectNameOnlyInternal(ITemplateObject object) {
        TemplateClass templateClass = (TemplateClass)object;
        return super.equalsObjectNameOnlyInternal(object)
        && attributeCount() == templateClass.attributeCount()
        && txr.b(attributeIterator(), templateClass.attributeIterator())
        && operationCount() == templateClass.operationCount()
        && txr.b(operationIterator(), templateClass.operationIterator())
        && templateParameterCount() == templateClass.templateParameterCount()
        && txr.b(templateParameterIterator(), templateClass.templateParameterIterator())
        && generalizationCount() == templateClass.generalizationCount()
        && txr.b(generalizationIterator(), templateClass.generalizationIterator())
        && generalizationFromCount() == templateClass.generalizationFromCount()
        && txr.b(generalizationFromIterator(), templateClass.generalizationFromIterator())
        && realizationCount() == templateClass.realizationCount()
        && txr.b(realizationIterator(), templateClass.realizationIterator())
        && realizationFromCount() == templateClass.realizationFromCount()
        && txr.b(realizationFromIterator(), templateClass.realizationFromIterator())
        && containmentClassCount() == templateClass.containmentClassCount()
        && txr.b(containmentClassIterator(), templateClass.containmentClassIterator())
        && associationCount() == templateClass.associationCount()
        && txr.b(associationIterator(), templateClass.associationIterator())
        && associationClassCount() == templateClass.associationClassCount()
        && txr.b(associationClassIterator(), templateClass.associationClassIterator())
        && dependencyCount() == templateClass.dependencyCount()
        && txr.b(dependencyIterator(), templateClass.dependencyIterator())
        ;
    }
    /**
     * The copy starts as a factory-built wrapper over a fresh EmptyMetaModelElement of type Class,
     * so it passes through the constructor above; deep and mapping are not used here.
     */
    protected ITemplateObject prepareCloneObject(boolean deep, Map mapping) {
        return getFactory().construct(new EmptyMetaModelElement("Class"));
    }
    /**
     * The target is cast without a check and marked as a clone before any field is copied.
     */
    protected void cloneObjectInternal(ITemplateObject object, boolean deep, Map mapping) {
        TemplateClass templateClass = (TemplateClass)object;
        templateClass.setClone(true);

        // Identity, documentation and project-management fields are copied from this wrapper's
        // getters.
        templateClass.setId(getId());
        templateClass.setName(getName());
        templateClass.setFromLinkedProject(isFromLinkedProject());
        templateClass.setDocumentation(getDocumentation());

        templateClass.setPmIteration(getPmIteration());
        templateClass.setPmPhase(getPmPhase());
        templateClass.setPmDiscipline(getPmDiscipline());
        templateClass.setPmVersion(getPmVersion());
        templateClass.setPmPriority(getPmPriority());
        templateClass.setPmStatus(getPmStatus());
        templateClass.setPmDifficulty(getPmDifficulty());
        templateClass.setPmAuthor(getPmAuthor());

        // Dates are copied into new Date objects, so changing the clone's timestamps cannot change
        // this wrapper's. A null date leaves the clone's setter uncalled.
        Date pmCreateDateTime = getPmCreateDateTime();
        if (pmCreateDateTime != null) {
            templateClass.setPmCreateDateTime(new Date(pmCreateDateTime.getTime()));
        }
        Date pmLastModified = getPmLastModified();
        if (pmLastModified != null) {
            templateClass.setPmLastModified(new Date(pmLastModified.getTime()));
        }

        // Tagged values, stereotypes, comments and every member list are each passed through txr.a
        // with deep and mapping. The result is added through the clone's own add methods, which
        // also make the child links on the clone.
        Iterator taggedValue_iterator = taggedValueIterator();
        while (taggedValue_iterator.hasNext()) {
            templateClass.addTaggedValue((TemplateTaggedValue) txr.a((TemplateTaggedValue) taggedValue_iterator.next(), deep, mapping));
        }
        Iterator stereotype_iterator = stereotypeIterator();
        while (stereotype_iterator.hasNext()) {
            templateClass.addStereotype((TemplateStereotype) txr.a((TemplateStereotype) stereotype_iterator.next(), deep, mapping));
        }
        Iterator comment_iterator = commentIterator();
        while (comment_iterator.hasNext()) {
            templateClass.addComment((TemplateComment) txr.a((TemplateComment) comment_iterator.next(), deep, mapping));
        }
        // Flags are copied as they stand, so a clone taken after a successful perform carries the
        // converted values.
        templateClass.setVisibility(getVisibility());
        templateClass.setAbstract(isAbstract());
        templateClass.setLeaf(isLeaf());
        templateClass.setRoot(isRoot());
        templateClass.setActive(isActive());
        // The same mapping object is passed to every member copy, in the same list order that
        // perform and the equality methods use. The boolean each add method returns is not
        // checked.
        Iterator attribute_iterator = attributeIterator();
        while (attribute_iterator.hasNext()) {
            templateClass.addAttribute((TemplateAttribute)txr.a((TemplateAttribute) attribute_iterator.next(), deep, mapping));
        }
        Iterator operation_iterator = operationIterator();
        while (operation_iterator.hasNext()) {
            templateClass.addOperation((TemplateOperation)txr.a((TemplateOperation) operation_iterator.next(), deep, mapping));
        }
        Iterator templateParameter_iterator = templateParameterIterator();
        while (templateParameter_iterator.hasNext()) {
            templateClass.addTemplateParameter((TemplateTemplateParameter)txr.a((TemplateTemplateParameter) templateParameter_iterator.next(), deep, mapping));
        }
        // Generalizations of each direction keep their separate lists on the clone.
        Iterator generalization_iterator = generalizationIterator();
        while (generalization_iterator.hasNext()) {
            templateClass.addGeneralization((TemplateGeneralization)txr.a((TemplateGeneralization) generalization_iterator.next(), deep, mapping));
        }
        Iterator generalizationFrom_iterator = generalizationFromIterator();
        while (generalizationFrom_iterator.hasNext()) {
            templateClass.addGeneralizationFrom((TemplateGeneralization)txr.a((TemplateGeneralization) generalizationFrom_iterator.next(), deep, mapping));
        }
        Iterator realization_iterator = realizationIterator();
        while (realization_iterator.hasNext()) {
            templateClass.addRealization((TemplateRealization)txr.a((TemplateRealization) realization_iterator.next(), deep, mapping));
        }
        Iterator realizationFrom_iterator = realizationFromIterator();
        while (realizationFrom_iterator.hasNext()) {
            templateClass.addRealizationFrom((TemplateRealization)txr.a((TemplateRealization) realizationFrom_iterator.next(), deep, mapping));
        }
        // Nested classes are copied through the same call with the shared mapping and the deep
        // flag.
        Iterator containmentClass_iterator = containmentClassIterator();
        while (containmentClass_iterator.hasNext()) {
            templateClass.addContainmentClass((TemplateClass)txr.a((TemplateClass) containmentClass_iterator.next(), deep, mapping));
        }
        // Associations, association classes and dependencies are each copied once from their
        // combined lists. The clone's from/to views are derived later by comparing the copies' end
        // elements with the clone itself.
        Iterator association_iterator = associationIterator();
        while (association_iterator.hasNext()) {
            templateClass.addAssociation((TemplateAssociation)txr.a((TemplateAssociation) association_iterator.next(), deep, mapping));
        }
        Iterator associationClass_iterator = associationClassIterator();
        while (associationClass_iterator.hasNext()) {
            templateClass.addAssociationClass((TemplateAssociationClass)txr.a((TemplateAssociationClass) associationClass_iterator.next(), deep, mapping));
        }
        Iterator dependency_iterator = dependencyIterator();
        while (dependency_iterator.hasNext()) {
            templateClass.addDependency((TemplateDependency)txr.a((TemplateDependency) dependency_iterator.next(), deep, mapping));
        }
    }
}
