/*
 * Builds the code-generation view of one operation from a meta-model element and keeps its return
 * type, binding info, text properties, flags and five child lists (preconditions, postconditions,
 * parameters, template parameters, raised exceptions). The constructor reads everything through
 * the factory, which creates the nested template objects. perform first revises the scalar
 * properties through the model converter and then forwards the shared parameter map to every
 * child. generate runs the same walk over the children without conversion. Every add, insert,
 * remove and set keeps the list or field and the inherited child registry (addChild/removeChild)
 * in step, and the equality and clone methods walk the same members in the same order.
 */
package com.vp.instantgenerator.templatecodemodel;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v.Messages;
import v.IMetaModelElement;
import v.IMetaModelElementCollection;
import v.IMetaModelProperty;
import v.IMetaModelTextValue;
import v.ListUtil;
import v.ListResult;

/**
 * Extends TemplateObject, which supplies the factory, the child registry, naming, documentation,
 * tagged values, stereotypes, comments and the project-management fields that the clone code
 * copies.
 */
public class TemplateOperation extends TemplateObject
{
   /**
    * Single nested object that is also registered as a child; replaced only through setReturnType
    * so the registry stays in step.
    */
   private ITemplateClass_TemplateDataType _returnType;
   /**
    * Built from the composite "templateTypeBindInfo" property and registered as a child in the
    * same way as the return type.
    */
   private TemplateTemplateTypeBindInfo _templateTypeBindInfo;
   /**
    * Plain strings and flags below are not children; perform may overwrite them with converted
    * values.
    */
   private String _returnTypeModifier;
   private String _returnTypeDocumentation;
   private String _visibility;
   private String _scope;
   private boolean _abstract;
   private boolean _query;
   private boolean _visible;
   /**
    * None of the five lists is initialised here, so each starts null, and every read or write goes
    * through ListUtil instead of calling List methods directly.
    */
   private List _preConditionList;
   private List _postConditionList;
   /**
    * Filled from the element's "Parameter" children, in iteration order, which is the order
    * parameterAt indexes.
    */
   private List _parameterList;
   /**
    * Holds the operation's own template parameters, read from the "templateParameters" composite
    * collection.
    */
   private List _templateParameterList;
   /**
    * Entries are either constructed model elements or TemplateTextType wrappers around plain text,
    * both typed as ITemplateClass_TemplateDataType.
    */
   private List _raisedExceptionList;

   public TemplateOperation( TemplateModelFactory factory, IMetaModelElement metaModelElement )
   {
      super( factory, metaModelElement );

      // Runs before any factory.construct call below, so the factory already has this object
      // recorded for its element while the nested return type, parameters and other children are
      // being built.
      factory.setConstructed( metaModelElement, this );

      IMetaModelProperty returnTypeProperty = metaModelElement.getModelPropertyByName( "returnType" );
      // A missing "returnType" property leaves _returnType null, and perform, generate and cloning
      // then skip it.
      if (returnTypeProperty != null)
      {
         IMetaModelElement returnTypeElement = returnTypeProperty.getMetaModelElementValue();
         // A linked model element wins over text; only when the property holds no element is its
         // text used, wrapped as a TemplateTextType whose name and value are the same string, for
         // example construct("int", "int", TemplateTextType.class).
         if (returnTypeElement != null)
         {
            setReturnType( (ITemplateClass_TemplateDataType) factory.construct( returnTypeElement ) );
         }
         else
         {
            String returnTypeText = returnTypeProperty.getTextValue();
            if (returnTypeText != null)
            {
               setReturnType( (ITemplateClass_TemplateDataType) factory.construct( returnTypeText, returnTypeText, TemplateTextType.class ) );
            }
         }
      }

      // The composite property is passed to the factory without a null check here, so whatever the
      // factory returns for a missing property becomes the bind info.
      setTemplateTypeBindInfo( (TemplateTemplateTypeBindInfo) factory.construct( metaModelElement.getModelPropertyAsCompositeMetaModelElement( "templateTypeBindInfo" ) ) );
      // The three string selections and three booleans are stored raw here and revised later, in
      // perform, by the model converter.
      setReturnTypeModifier( metaModelElement.getModelPropertyAsStringSelection( "typeModifier" ) );
      setReturnTypeDocumentation( metaModelElement.getModelPropertyAsString( "returnTypeDocumentation" ) );
      setVisibility( metaModelElement.getModelPropertyAsStringSelection( "visibility" ) );
      setScope( metaModelElement.getModelPropertyAsStringSelection( "scope" ) );
      setAbstract( metaModelElement.getModelPropertyAsBoolean( "abstract" ) );
      setQuery( metaModelElement.getModelPropertyAsBoolean( "query" ) );
      setVisible( metaModelElement.getModelPropertyAsBoolean( "visible" ) );

      // Each entry is cast to IMetaModelTextValue, so a non-text entry would fail with
      // ClassCastException; every text becomes a TemplateText whose name and value are the same
      // string.
      IMetaModelElementCollection preConditionCollection = metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection( "preconditions" );
      if (preConditionCollection != null)
      {
         Iterator iterator = preConditionCollection.metaModelElementIterator();
         while (iterator.hasNext())
         {
            IMetaModelTextValue metaModelTextValue = (IMetaModelTextValue) iterator.next();

            String text = metaModelTextValue.getText();

            addPreCondition( (TemplateText) factory.construct( text, text, TemplateText.class ) );
         }
      }

      // Same handling as the preconditions, feeding the postcondition list.
      IMetaModelElementCollection postConditionCollection = metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection( "postconditions" );
      if (postConditionCollection != null)
      {
         Iterator iterator = postConditionCollection.metaModelElementIterator();
         while (iterator.hasNext())
         {
            IMetaModelTextValue metaModelTextValue = (IMetaModelTextValue) iterator.next();

            String text = metaModelTextValue.getText();

            addPostCondition( (TemplateText) factory.construct( text, text, TemplateText.class ) );
         }
      }

      // childIterator may return null when there are no "Parameter" children, hence the check;
      // each child is turned into a TemplateParameter by the factory.
      Iterator iterator = metaModelElement.childIterator( "Parameter" );
      if (iterator != null)
      {
         while (iterator.hasNext())
         {
            IMetaModelElement childMetaModelElement = (IMetaModelElement) iterator.next();

            addParameter( (TemplateParameter) factory.construct( childMetaModelElement ) );
         }
      }

      IMetaModelElementCollection templateParameterCollection = metaModelElement.getModelPropertyAsCompositeMetaModelElementCollection( "templateParameters" );
      if (templateParameterCollection != null)
      {
         // The local iterator variable is reused for the remaining collections, and the null
         // checks on each iterator are kept for the same reason as above.
         iterator = templateParameterCollection.metaModelElementIterator();
         if (iterator != null)
         {
            while (iterator.hasNext())
            {
               IMetaModelElement childMetaModelElement = (IMetaModelElement) iterator.next();

               addTemplateParameter( (TemplateTemplateParameter) factory.construct( childMetaModelElement ) );
            }
         }
      }

      IMetaModelElementCollection raisedExceptionCollection = metaModelElement.getModelPropertyAsMetaModelElementCollection( "raisedExceptions" );
      if (raisedExceptionCollection != null)
      {
         iterator = raisedExceptionCollection.metaModelElementIterator();
         if (iterator != null)
         {
            while (iterator.hasNext())
            {
               IMetaModelElement metaModelElementValue = (IMetaModelElement) iterator.next();

               // Each raised-exception entry carries a "value" property: a linked element is
               // constructed directly; otherwise its string is wrapped as TemplateTextType; an
               // entry with neither is skipped and adds nothing.
               IMetaModelElement valueMetaModelElement = metaModelElementValue.getModelPropertyAsMetaModelElement( "value" );
               if (valueMetaModelElement != null)
               {
                  addRaisedException( (ITemplateClass_TemplateDataType) factory.construct( valueMetaModelElement ) );
               }
               else
               {
                  String metaModelElementText = metaModelElementValue.getModelPropertyAsString( "value" );
                  if (metaModelElementText != null)
                  {
                     addRaisedException( (ITemplateClass_TemplateDataType) factory.construct( metaModelElementText, metaModelElementText, TemplateTextType.class ) );
                  }
               }
            }
         }
      }
   }

   /**
    * Unregisters the previous return type before registering the new one, so at most one return
    * type is ever a child; on the first call the previous value is still null.
    */
   protected void setReturnType( ITemplateClass_TemplateDataType returnType )
   {
      removeChild( _returnType );

      _returnType = returnType;

      addChild( returnType );
   }

   public ITemplateClass_TemplateDataType getReturnType()
   {
      return _returnType;
   }

   /**
    * Same replace-and-reregister steps as setReturnType, applied to the bind info.
    */
   protected void setTemplateTypeBindInfo( TemplateTemplateTypeBindInfo templateTypeBindInfo )
   {
      removeChild( _templateTypeBindInfo );

      _templateTypeBindInfo = templateTypeBindInfo;

      addChild( templateTypeBindInfo );
   }

   public TemplateTemplateTypeBindInfo getTemplateTypeBindInfo()
   {
      return _templateTypeBindInfo;
   }

   protected void setReturnTypeModifier( String returnTypeModifier )
   {
      _returnTypeModifier = returnTypeModifier;
   }

   public String getReturnTypeModifier()
   {
      return _returnTypeModifier;
   }

   protected void setReturnTypeDocumentation( String returnTypeDocumentation )
   {
      _returnTypeDocumentation = returnTypeDocumentation;
   }

   public String getReturnTypeDocumentation()
   {
      return _returnTypeDocumentation;
   }

   protected void setVisibility( String visibility )
   {
      _visibility = visibility;
   }

   public String getVisibility()
   {
      return _visibility;
   }

   protected void setScope( String scope )
   {
      _scope = scope;
   }

   public String getScope()
   {
      return _scope;
   }

   protected void setAbstract( boolean abs )
   {
      _abstract = abs;
   }

   public boolean isAbstract()
   {
      return _abstract;
   }

   protected void setQuery( boolean query )
   {
      _query = query;
   }

   public boolean isQuery()
   {
      return _query;
   }

   protected void setVisible( boolean visible )
   {
      _visible = visible;
   }

   public boolean isVisible()
   {
      return _visible;
   }

   /**
    * Pattern shared by all list mutators: the field is replaced with listResult.getList(), and the
    * child registry is touched only when isChanged() reports that the list really changed, so a
    * rejected insert registers no child. The return value tells the caller whether anything
    * happened.
    */
   protected boolean insertPreCondition( TemplateText preCondition, int index )
   {
      ListResult listResult = ListUtil.insertElement( _preConditionList, preCondition, index );

      // The field must be reassigned from the result rather than relying on the list passed in,
      // because the list started null and the result supplies the list to keep.
      _preConditionList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( preCondition );
      }

      return listResult.isChanged();
   }

   protected boolean addPreCondition( TemplateText preCondition )
   {
      ListResult listResult = ListUtil.addElement( _preConditionList, preCondition );

      _preConditionList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( preCondition );
      }

      return listResult.isChanged();
   }

   /**
    * A removal that finds nothing leaves the registry untouched, so an object that was never added
    * is not unregistered.
    */
   protected boolean removePreCondition( TemplateText preCondition )
   {
      ListResult listResult = ListUtil.removeElement( _preConditionList, preCondition );

      _preConditionList = listResult.getList();

      if (listResult.isChanged())
      {
         removeChild( preCondition );
      }

      return listResult.isChanged();
   }

   /**
    * Reads go through ListUtil as well, so a list that is still null is handled the same way as by
    * the mutators.
    */
   public Iterator preConditionIterator()
   {
      return ListUtil.iterator( _preConditionList );
   }

   public int preConditionCount()
   {
      return ListUtil.size( _preConditionList );
   }

   /**
    * The element type argument is whatever class the factory reports as the implementation of
    * TemplateText, not TemplateText itself.
    */
   public Object[] preConditionArray()
   {
      return ListUtil.toArray( _preConditionList, getFactory().getImplementation( TemplateText.class ) );
   }

   /**
    * Indexes follow insertion order from the constructor or the add and insert calls; the cast
    * assumes only TemplateText objects were put in this list.
    */
   public TemplateText preConditionAt( int index )
   {
      return (TemplateText) ListUtil.elementAt( _preConditionList, index );
   }

   protected boolean insertPostCondition( TemplateText postCondition, int index )
   {
      ListResult listResult = ListUtil.insertElement( _postConditionList, postCondition, index );

      _postConditionList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( postCondition );
      }

      return listResult.isChanged();
   }

   protected boolean addPostCondition( TemplateText postCondition )
   {
      ListResult listResult = ListUtil.addElement( _postConditionList, postCondition );

      _postConditionList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( postCondition );
      }

      return listResult.isChanged();
   }

   protected boolean removePostCondition( TemplateText postCondition )
   {
      ListResult listResult = ListUtil.removeElement( _postConditionList, postCondition );

      _postConditionList = listResult.getList();

      if (listResult.isChanged())
      {
         removeChild( postCondition );
      }

      return listResult.isChanged();
   }

   public Iterator postConditionIterator()
   {
      return ListUtil.iterator( _postConditionList );
   }

   public int postConditionCount()
   {
      return ListUtil.size( _postConditionList );
   }

   public Object[] postConditionArray()
   {
      return ListUtil.toArray( _postConditionList, getFactory().getImplementation( TemplateText.class ) );
   }

   public TemplateText postConditionAt( int index )
   {
      return (TemplateText) ListUtil.elementAt( _postConditionList, index );
   }

   /**
    * Only preconditions, postconditions and parameters offer positional insert; template
    * parameters and raised exceptions can only be appended.
    */
   protected boolean insertParameter( TemplateParameter parameter, int index )
   {
      ListResult listResult = ListUtil.insertElement( _parameterList, parameter, index );

      _parameterList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( parameter );
      }

      return listResult.isChanged();
   }

   protected boolean addParameter( TemplateParameter parameter )
   {
      ListResult listResult = ListUtil.addElement( _parameterList, parameter );

      _parameterList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( parameter );
      }

      return listResult.isChanged();
   }

   protected boolean removeParameter( TemplateParameter parameter )
   {
      ListResult listResult = ListUtil.removeElement( _parameterList, parameter );

      _parameterList = listResult.getList();

      if (listResult.isChanged())
      {
         removeChild( parameter );
      }

      return listResult.isChanged();
   }

   public Iterator parameterIterator()
   {
      return ListUtil.iterator( _parameterList );
   }

   public int parameterCount()
   {
      return ListUtil.size( _parameterList );
   }

   public Object[] parameterArray()
   {
      return ListUtil.toArray( _parameterList, getFactory().getImplementation( TemplateParameter.class ) );
   }

   public TemplateParameter parameterAt( int index )
   {
      return (TemplateParameter) ListUtil.elementAt( _parameterList, index );
   }

   /**
    * Follows the same changed-then-register rule as the other list mutators, here for template
    * parameters.
    */
   protected boolean addTemplateParameter( TemplateTemplateParameter templateParameter )
   {
      ListResult listResult = ListUtil.addElement( _templateParameterList, templateParameter );

      _templateParameterList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( templateParameter );
      }

      return listResult.isChanged();
   }

   protected boolean removeTemplateParameter( TemplateTemplateParameter templateParameter )
   {
      ListResult listResult = ListUtil.removeElement( _templateParameterList, templateParameter );

      _templateParameterList = listResult.getList();

      if (listResult.isChanged())
      {
         removeChild( templateParameter );
      }

      return listResult.isChanged();
   }

   public Iterator templateParameterIterator()
   {
      return ListUtil.iterator( _templateParameterList );
   }

   public int templateParameterCount()
   {
      return ListUtil.size( _templateParameterList );
   }

   public Object[] templateParameterArray()
   {
      return ListUtil.toArray( _templateParameterList, getFactory().getImplementation( TemplateTemplateParameter.class ) );
   }

   public TemplateTemplateParameter templateParameterAt( int index )
   {
      return (TemplateTemplateParameter) ListUtil.elementAt( _templateParameterList, index );
   }

   /**
    * Raised exceptions are registered as children just like the return type, so both
    * element-backed and text-backed entries take part in perform and generate.
    */
   protected boolean addRaisedException( ITemplateClass_TemplateDataType raisedException )
   {
      ListResult listResult = ListUtil.addElement( _raisedExceptionList, raisedException );

      _raisedExceptionList = listResult.getList();

      if (listResult.isChanged())
      {
         addChild( raisedException );
      }

      return listResult.isChanged();
   }

   protected boolean removeRaisedException( ITemplateClass_TemplateDataType raisedException )
   {
      ListResult listResult = ListUtil.removeElement( _raisedExceptionList, raisedException );

      _raisedExceptionList = listResult.getList();

      if (listResult.isChanged())
      {
         removeChild( raisedException );
      }

      return listResult.isChanged();
   }

   public Iterator raisedExceptionIterator()
   {
      return ListUtil.iterator( _raisedExceptionList );
   }

   public int raisedExceptionCount()
   {
      return ListUtil.size( _raisedExceptionList );
   }

   public Object[] raisedExceptionArray()
   {
      // Uses the implementation class registered for the interface
      // ITemplateClass_TemplateDataType, matching the declared element type of this list.
      return ListUtil.toArray( _raisedExceptionList, getFactory().getImplementation( ITemplateClass_TemplateDataType.class ) );
   }

   public ITemplateClass_TemplateDataType raisedExceptionAt( int index )
   {
      return (ITemplateClass_TemplateDataType) ListUtil.elementAt( _raisedExceptionList, index );
   }

   /**
    * Walks the inherited parent list and returns the first parent that is a TemplateClass,
    * skipping any other kind of parent; returns null when no class parent exists.
    */
   public ITemplateObject getParent()
   {
      Iterator iterator = parentIterator();
      while (iterator.hasNext())
      {
         ITemplateObject templateObject = (ITemplateObject) iterator.next();
         if (templateObject instanceof TemplateClass)
         {
            return templateObject;
         }
      }

      return null;
   }

   public Map perform( Map parameters )
   {
      // Cancellation is checked before the already-performed test, so a cancelled run stops even
      // for operations that were already processed.
      getFactory().checkCanceled();

      // Guards against handling the same operation twice when it is reached through more than one
      // path; the map is returned untouched.
      if (getFactory().hasPerformed( this ))
      {
         return parameters;
      }

      // The inherited properties are handled by the superclass before this class revises its own
      // fields.
      super.perform( parameters );

      // The "property" entry may be absent, in which case null is handed to every converter call
      // below.
      Map propertyParameters = (Map) parameters.get( "property" );

      // Each conversion has its own try block, so one failing converter is reported through the
      // factory and the remaining properties are still revised; the failed property keeps its
      // value because its setter is never reached.
      try
      {
         setReturnTypeModifier( getModelConverter().convertReturnTypeModifier( this, getReturnTypeModifier(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         // The message is the localized prefix followed by the operation name in double quotes,
         // for example the prefix then "getTotal" in quotes.
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising return type modifier of" ) + " \"" + getName() + "\"", this, throwable );
      }

      try
      {
         setReturnTypeDocumentation( getModelConverter().convertReturnTypeDocumentation( this, getReturnTypeDocumentation(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising return type documentation of" ) + " \"" + getName() + "\"", this, throwable );
      }

      try
      {
         setVisibility( getModelConverter().convertVisibility( this, getVisibility(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising visibility of" ) + " \"" + getName() + "\"", this, throwable );
      }

      try
      {
         setScope( getModelConverter().convertScope( this, getScope(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising scope of" ) + " \"" + getName() + "\"", this, throwable );
      }

      try
      {
         // The boolean flags go through the converter the same way, receiving the current value
         // and returning the value to store.
         setAbstract( getModelConverter().convertAbstract( this, isAbstract(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising abstract of" ) + " \"" + getName() + "\"", this, throwable );
      }

      try
      {
         setQuery( getModelConverter().convertQuery( this, isQuery(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising query of" ) + " \"" + getName() + "\"", this, throwable );
      }

      try
      {
         setVisible( getModelConverter().convertVisible( this, isVisible(), propertyParameters ) );
      }
      catch (Throwable throwable)
      {
         getFactory().notifySignificantErrorOccurred( Messages.getInstance().getString( "Error occurred while revising visible of" ) + " \"" + getName() + "\"", this, throwable );
      }

      // After conversion the same parameter map is passed, in a fixed order, to the return type,
      // the bind info and then each list: preconditions, postconditions, parameters, template
      // parameters, raised exceptions.
      ITemplateClass_TemplateDataType returnType = getReturnType();
      if (returnType != null)
      {
         returnType.perform( parameters );
      }

      TemplateTemplateTypeBindInfo templateTypeBindInfo = getTemplateTypeBindInfo();
      if (templateTypeBindInfo != null)
      {
         templateTypeBindInfo.perform( parameters );
      }

      Iterator iterator = preConditionIterator();
      while (iterator.hasNext())
      {
         TemplateText preCondition = (TemplateText) iterator.next();

         // Exceptions thrown by children are not caught here, unlike the converter calls above, so
         // they end this operation's perform.
         preCondition.perform( parameters );
      }

      iterator = postConditionIterator();
      while (iterator.hasNext())
      {
         TemplateText postCondition = (TemplateText) iterator.next();

         postCondition.perform( parameters );
      }

      iterator = parameterIterator();
      while (iterator.hasNext())
      {
         TemplateParameter parameter = (TemplateParameter) iterator.next();

         parameter.perform( parameters );
      }

      iterator = templateParameterIterator();
      while (iterator.hasNext())
      {
         TemplateTemplateParameter templateParameter = (TemplateTemplateParameter) iterator.next();

         templateParameter.perform( parameters );
      }

      iterator = raisedExceptionIterator();
      while (iterator.hasNext())
      {
         ITemplateClass_TemplateDataType raisedException = (ITemplateClass_TemplateDataType) iterator.next();

         raisedException.perform( parameters );
      }

      return parameters;
   }

   public Map generate( Map parameters )
   {
      getFactory().checkCanceled();

      // Mirrors perform's guard using the factory's generated state, which is checked separately
      // from its performed state.
      if (getFactory().hasGenerated( this ))
      {
         return parameters;
      }

      super.generate( parameters );

      // Children are generated in the same order perform uses, with the same shared map.
      ITemplateClass_TemplateDataType returnType = getReturnType();
      if (returnType != null)
      {
         returnType.generate( parameters );
      }

      TemplateTemplateTypeBindInfo templateTypeBindInfo = getTemplateTypeBindInfo();
      if (templateTypeBindInfo != null)
      {
         templateTypeBindInfo.generate( parameters );
      }

      Iterator iterator = preConditionIterator();
      while (iterator.hasNext())
      {
         TemplateText preCondition = (TemplateText) iterator.next();

         preCondition.generate( parameters );
      }

      iterator = postConditionIterator();
      while (iterator.hasNext())
      {
         TemplateText postCondition = (TemplateText) iterator.next();

         postCondition.generate( parameters );
      }

      iterator = parameterIterator();
      while (iterator.hasNext())
      {
         TemplateParameter parameter = (TemplateParameter) iterator.next();

         parameter.generate( parameters );
      }

      iterator = templateParameterIterator();
      while (iterator.hasNext())
      {
         TemplateTemplateParameter templateParameter = (TemplateTemplateParameter) iterator.next();

         templateParameter.generate( parameters );
      }

      iterator = raisedExceptionIterator();
      while (iterator.hasNext())
      {
         ITemplateClass_TemplateDataType raisedException = (ITemplateClass_TemplateDataType) iterator.next();

         raisedException.generate( parameters );
      }

      return parameters;
   }

   /**
    * The cast assumes the caller has already matched the types; comparison stops at the first
    * mismatch, and each list's count is compared before its elements, so lists of different length
    * are rejected without walking them.
    */
   protected boolean equalsObjectInternal( ITemplateObject object )
   {
      TemplateOperation templateOperation  = (TemplateOperation) object;

      // Single objects and strings are compared with ListUtil.isEqual, and the flags with ==.
      return super.equalsObjectInternal( object ) &&
             ListUtil.isEqual( getReturnType(), templateOperation.getReturnType() ) &&
             ListUtil.isEqual( getTemplateTypeBindInfo(), templateOperation.getTemplateTypeBindInfo() ) &&
             ListUtil.isEqual( getReturnTypeModifier(), templateOperation.getReturnTypeModifier() ) &&
             ListUtil.isEqual( getReturnTypeDocumentation(), templateOperation.getReturnTypeDocumentation() ) &&
             ListUtil.isEqual( getVisibility(), templateOperation.getVisibility() ) &&
             ListUtil.isEqual( getScope(), templateOperation.getScope() ) &&
             isAbstract() == templateOperation.isAbstract() &&
             isQuery() == templateOperation.isQuery() &&
             isVisible() == templateOperation.isVisible() &&
             preConditionCount() == templateOperation.preConditionCount() &&
             ListUtil.isEqual( preConditionIterator(), templateOperation.preConditionIterator() ) &&
             postConditionCount() == templateOperation.postConditionCount() &&
             ListUtil.isEqual( postConditionIterator(), templateOperation.postConditionIterator() ) &&
             parameterCount() == templateOperation.parameterCount() &&
             ListUtil.isEqual( parameterIterator(), templateOperation.parameterIterator() ) &&
             templateParameterCount() == templateOperation.templateParameterCount() &&
             ListUtil.isEqual( templateParameterIterator(), templateOperation.templateParameterIterator() ) &&
             raisedExceptionCount() == templateOperation.raisedExceptionCount() &&
             ListUtil.isEqual( raisedExceptionIterator(), templateOperation.raisedExceptionIterator() );
   }

   /**
    * Compares the nested objects and the five lists by name only and leaves out the modifier,
    * documentation, visibility, scope and the three flags, so two operations differing only in
    * those still match.
    */
   protected boolean equalsObjectNameOnlyInternal( ITemplateObject object )
   {
      TemplateOperation templateOperation  = (TemplateOperation) object;

      return super.equalsObjectNameOnlyInternal( object ) &&
             ListUtil.isNameEqual( getReturnType(), templateOperation.getReturnType() ) &&
             ListUtil.isNameEqual( getTemplateTypeBindInfo(), templateOperation.getTemplateTypeBindInfo() ) &&
             preConditionCount() == templateOperation.preConditionCount() &&
             ListUtil.isNameEqual( preConditionIterator(), templateOperation.preConditionIterator() ) &&
             postConditionCount() == templateOperation.postConditionCount() &&
             ListUtil.isNameEqual( postConditionIterator(), templateOperation.postConditionIterator() ) &&
             parameterCount() == templateOperation.parameterCount() &&
             ListUtil.isNameEqual( parameterIterator(), templateOperation.parameterIterator() ) &&
             templateParameterCount() == templateOperation.templateParameterCount() &&
             ListUtil.isNameEqual( templateParameterIterator(), templateOperation.templateParameterIterator() ) &&
             raisedExceptionCount() == templateOperation.raisedExceptionCount() &&
             ListUtil.isNameEqual( raisedExceptionIterator(), templateOperation.raisedExceptionIterator() );
   }

   /**
    * The clone starts as a new operation built by the factory from an empty "Operation" element,
    * so every list and field begins empty, and cloneObjectInternal then fills it in.
    */
   protected ITemplateObject prepareCloneObject( boolean deep, Map mapping )
   {
      return getFactory().construct( new EmptyMetaModelElement( "Operation" ) );
   }

   protected void cloneObjectInternal( ITemplateObject cloneObject, boolean deep, Map mapping )
   {
      TemplateOperation clone = (TemplateOperation) cloneObject;

      // Marks the new object as a clone before any values are copied into it.
      clone.setClone( true );

      // The clone keeps the same id as the source instead of receiving a new one.
      clone.setId( getId() );

      clone.setName( getName() );

      clone.setFromLinkedProject( isFromLinkedProject() );

      clone.setDocumentation( getDocumentation() );

      clone.setPmIteration( getPmIteration() );

      clone.setPmPhase( getPmPhase() );

      clone.setPmDiscipline( getPmDiscipline() );

      clone.setPmVersion( getPmVersion() );

      clone.setPmPriority( getPmPriority() );

      clone.setPmStatus( getPmStatus() );

      clone.setPmDifficulty( getPmDifficulty() );

      clone.setPmAuthor( getPmAuthor() );

      Date createDate = getPmCreateDateTime();
      if (createDate != null)
      {
         // New Date objects are created so the clone and the source never share a mutable date; a
         // null date leaves the clone's date unset.
         clone.setPmCreateDateTime( new Date( createDate.getTime() ) );
      }

      Date lastModified = getPmLastModified();
      if (lastModified != null)
      {
         clone.setPmLastModified( new Date( lastModified.getTime() ) );
      }

      // Children are cloned through ListUtil.cloneObject with the same deep flag and mapping.
      // They are added through the clone's own add methods, so they become the clone's children.
      Iterator iterator = taggedValueIterator();
      while (iterator.hasNext())
      {
         TemplateTaggedValue taggedValue = (TemplateTaggedValue) iterator.next();

         clone.addTaggedValue( (TemplateTaggedValue) ListUtil.cloneObject( taggedValue, deep, mapping ) );
      }
      
      iterator = stereotypeIterator();
      while(iterator.hasNext())
      {
         TemplateStereotype stereotype = (TemplateStereotype) iterator.next();
         
         clone.addStereotype((TemplateStereotype) ListUtil.cloneObject(stereotype, deep, mapping));
      }
      
      iterator = commentIterator();
      while (iterator.hasNext())
      {
         TemplateComment comment = (TemplateComment) iterator.next();

         clone.addComment( (TemplateComment) ListUtil.cloneObject( comment, deep, mapping ) );
      }      

      // Going through the clone's setters registers the cloned return type and bind info as the
      // clone's children; a null source value gives a null argument to ListUtil.cloneObject.
      clone.setReturnType( (ITemplateClass_TemplateDataType) ListUtil.cloneObject( getReturnType(), deep, mapping ) );

      clone.setTemplateTypeBindInfo( (TemplateTemplateTypeBindInfo) ListUtil.cloneObject( getTemplateTypeBindInfo(), deep, mapping ) );

      // Strings and flags are copied by value; they are not children and need no cloning.
      clone.setReturnTypeModifier( getReturnTypeModifier() );

      clone.setReturnTypeDocumentation( getReturnTypeDocumentation() );

      clone.setVisibility( getVisibility() );

      clone.setScope( getScope() );

      clone.setAbstract( isAbstract() );

      clone.setQuery( isQuery() );

      clone.setVisible( isVisible() );

      iterator = preConditionIterator();
      while (iterator.hasNext())
      {
         TemplateText preCondition = (TemplateText) iterator.next();

         // Each list is rebuilt element by element through the clone's add methods, which keeps
         // the source order and the clone's child registry in step.
         clone.addPreCondition( (TemplateText) ListUtil.cloneObject( preCondition, deep, mapping ) );
      }

      iterator = postConditionIterator();
      while (iterator.hasNext())
      {
         TemplateText postCondition = (TemplateText) iterator.next();

         clone.addPostCondition( (TemplateText) ListUtil.cloneObject( postCondition, deep, mapping ) );
      }

      iterator = parameterIterator();
      while (iterator.hasNext())
      {
         TemplateParameter parameter = (TemplateParameter) iterator.next();

         clone.addParameter( (TemplateParameter) ListUtil.cloneObject( parameter, deep, mapping ) );
      }

      iterator = templateParameterIterator();
      while (iterator.hasNext())
      {
         TemplateTemplateParameter templateParameter = (TemplateTemplateParameter) iterator.next();

         clone.addTemplateParameter( (TemplateTemplateParameter) ListUtil.cloneObject( templateParameter, deep, mapping ) );
      }

      iterator = raisedExceptionIterator();
      while (iterator.hasNext())
      {
         ITemplateClass_TemplateDataType raisedException = (ITemplateClass_TemplateDataType) iterator.next();

         clone.addRaisedException( (ITemplateClass_TemplateDataType) ListUtil.cloneObject( raisedException, deep, mapping ) );
      }

      // The reference object itself is shared with the clone, not cloned.
      clone.setReference( getReference() );
   }

   /**
    * Not set by the constructor, so it stays null until setReference is called; hasReference
    * reports exactly that.
    */
   private TemplateOperation.Reference _reference;

   public final void setReference( TemplateOperation.Reference templateOperationReference )
   {
      _reference = templateOperationReference;
   }

   public final TemplateOperation.Reference getReference()
   {
      return _reference;
   }

   public final boolean hasReference()
   {
      return getReference() != null;
   }

   /**
    * Marker type with no members; any object implementing it can be attached through setReference.
    */
   public static interface Reference
   {
   }
}
