/*
 * Reads and writes the SOAP fault detail for the attributes operation, whose detail entry is an
 * AccessDenied, GeneralFailure or TokenExpired. initialize must run before either other method: it
 * fetches each entry's serializer from the registry by Java class and type name, and keeps its
 * innermost serializer for writing. deserializeDetail matches the first detail child by element
 * name and declared type, then decodes it with the matching serializer. An empty or unrecognised
 * detail goes to the base class. serializeDetail wraps the object in a detail element and writes
 * it with the serializer for its class.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class IdentityServicesImpl_attributes_Fault_SOAPSerializer
        extends SOAPFaultInfoSerializer {

    /**
     * Element name and type name have equal values here. The _QNAME value is matched against and
     * written as the element name, while the _TYPE_QNAME value is the key for the registry lookup
     * in initialize.
     */
    private static final QName ns1_TokenExpired_QNAME = 
            new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired");
    private static final QName ns1_TokenExpired_TYPE_QNAME = 
            new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired");
    /**
     * Both fields stay null until initialize runs. The first of each pair decodes and reports the
     * XML type; the second is its innermost serializer, used only by serializeDetail.
     */
    private CombinedSerializer ns1_myTokenExpired_LiteralSerializer;
    private CombinedSerializer ns1_myTokenExpired_LiteralSerializer_Serializer;
    private static final QName ns1_GeneralFailure_QNAME = 
            new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure");
    private static final QName ns1_GeneralFailure_TYPE_QNAME = 
            new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure");
    private CombinedSerializer ns1_myGeneralFailure_LiteralSerializer;
    private CombinedSerializer ns1_myGeneralFailure_LiteralSerializer_Serializer;
    private static final QName ns1_AccessDenied_QNAME = 
            new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied");
    private static final QName ns1_AccessDenied_TYPE_QNAME = 
            new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied");
    private CombinedSerializer ns1_myAccessDenied_LiteralSerializer;
    private CombinedSerializer ns1_myAccessDenied_LiteralSerializer_Serializer;
    private static final int COM_SUN_IDENTITY_IDSVCS_TOKENEXPIRED_INDEX = 0;
    private static final int COM_SUN_IDENTITY_IDSVCS_GENERALFAILURE_INDEX = 1;
    private static final int COM_SUN_IDENTITY_IDSVCS_ACCESSDENIED_INDEX = 2;
    
    public IdentityServicesImpl_attributes_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }
    
    /**
     * The base initialize runs first, before the three lookups. Each lookup uses the empty
     * encoding style and the type QName that the service serializer registry registers for that
     * class.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        ns1_myTokenExpired_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", com.sun.identity.idsvcs.TokenExpired.class, ns1_TokenExpired_TYPE_QNAME);
        ns1_myTokenExpired_LiteralSerializer_Serializer = ns1_myTokenExpired_LiteralSerializer.getInnermostSerializer();
        ns1_myGeneralFailure_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", com.sun.identity.idsvcs.GeneralFailure.class, ns1_GeneralFailure_TYPE_QNAME);
        ns1_myGeneralFailure_LiteralSerializer_Serializer = ns1_myGeneralFailure_LiteralSerializer.getInnermostSerializer();
        ns1_myAccessDenied_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", com.sun.identity.idsvcs.AccessDenied.class, ns1_AccessDenied_TYPE_QNAME);
        ns1_myAccessDenied_LiteralSerializer_Serializer = ns1_myAccessDenied_LiteralSerializer.getInnermostSerializer();
    }

    protected Object deserializeDetail(SOAPDeserializationState soapds, XMLReader xmlr, SOAPDeserializationContext sdc, SOAPFaultInfo sfi) throws Exception {
        boolean succeeded = true;
        QName elementName = null;
        QName elementType = null;
        SOAPInstanceBuilder sib = null;
        Object returnObj = null;
        Object member = null;
        
        // Moves from the detail start tag to its first child. Reaching END here means the detail
        // has no entries, and the base class handles that case.
        xmlr.nextElementContent();
        if (xmlr.getState() == XMLReader.END) 
            return deserializeDetail(xmlr, sdc);
        
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(xmlr, XMLReader.START);
        elementName = xmlr.getName();
        // A null elementType means the entry declares no type, and each test below accepts that as
        // a match.
        elementType = getType(xmlr);
        // An entry is accepted when its name is AccessDenied and its type is absent, equals the
        // serializer's XML type, or is the SOAP-encoded array type while the serializer is an
        // array serializer. For example, an AccessDenied element in the service namespace with no
        // type attribute is decoded here.
        if (elementName.equals(ns1_AccessDenied_QNAME) && (elementType == null 
                || elementType.equals(ns1_myAccessDenied_LiteralSerializer.getXmlType()) 
                || ((ns1_myAccessDenied_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) 
                    && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY)))) {
            returnObj = ns1_myAccessDenied_LiteralSerializer.deserialize(ns1_AccessDenied_QNAME, xmlr, sdc);
            member = returnObj;
            // The reader is advanced past the decoded entry and any later detail entries are
            // skipped, so only the first entry is returned. The reader must then sit on the detail
            // end tag, or verifyReaderState throws.
            xmlr.nextElementContent();
            skipRemainingDetailEntries(xmlr);
            com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(xmlr, com.sun.xml.rpc.streaming.XMLReader.END);
            if (succeeded) {
                member = returnObj;
                return member;
            }
            member = soapds;
            return member;
        }
        
        // Same test for GeneralFailure. The three element names differ, so the order of the checks
        // does not change which serializer decodes an entry.
        if (elementName.equals(ns1_GeneralFailure_QNAME) && (elementType == null 
                || elementType.equals(ns1_myGeneralFailure_LiteralSerializer.getXmlType()) 
                || ((ns1_myGeneralFailure_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) 
                    && elementType.equals( com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY)))) {
            returnObj = ns1_myGeneralFailure_LiteralSerializer.deserialize(ns1_GeneralFailure_QNAME, xmlr, sdc);
            member = returnObj;
            xmlr.nextElementContent();
            skipRemainingDetailEntries(xmlr);
            com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(xmlr, com.sun.xml.rpc.streaming.XMLReader.END);
            if (succeeded) {
                member = returnObj;
                return member;
            }
            member = soapds;
            return member;
        } 
        
        // A TokenExpired element whose declared type matches none of the accepted forms is not
        // decoded here and falls through to the base handler below.
        if (elementName.equals(ns1_TokenExpired_QNAME)) { 
            if (elementType == null 
                || elementType.equals(ns1_myTokenExpired_LiteralSerializer.getXmlType()) 
                || ((ns1_myTokenExpired_LiteralSerializer instanceof com.sun.xml.rpc.encoding.ArraySerializerBase) 
                    && elementType.equals(com.sun.xml.rpc.encoding.soap.SOAPConstants.QNAME_ENCODING_ARRAY))) {
                        returnObj = ns1_myTokenExpired_LiteralSerializer.deserialize(ns1_TokenExpired_QNAME, xmlr, sdc);
                        member = returnObj;
                        xmlr.nextElementContent();
                        skipRemainingDetailEntries(xmlr);
                        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(xmlr, com.sun.xml.rpc.streaming.XMLReader.END);
                        if (succeeded) {
                            member = returnObj;
                            return member;
                        }
                            member = soapds;
                        return member;   
            }
        }
        // Any entry that none of the three tests accepts is left to the base class
        // deserializeDetail.
        return deserializeDetail(xmlr, sdc);
    }
    
    /**
     * A null detail object is rejected with a SerializationException before anything is written.
     */
    protected void serializeDetail(Object object, XMLWriter xmlw, SOAPSerializationContext sc) throws Exception {
        if (object == null)
            throw new SerializationException("soap.unexpectedNull");

        xmlw.startElement(DETAIL_QNAME);
        boolean pushedEncodingStyle = false;
        // The encoding style is pushed only when one is set. It is popped after the detail end tag
        // only if the push reported true, which keeps the context balanced.
        if (encodingStyle != null)
            pushedEncodingStyle = sc.pushEncodingStyle(encodingStyle, xmlw);

        // The first instanceof test that matches picks the serializer, and null is passed as the
        // XML type. An object of none of the three classes produces an empty detail element.
        if (object instanceof AccessDenied)
            ns1_myAccessDenied_LiteralSerializer_Serializer.serialize(object, ns1_AccessDenied_QNAME, null, xmlw, sc);
        else if (object instanceof GeneralFailure)
            ns1_myGeneralFailure_LiteralSerializer_Serializer.serialize(object, ns1_GeneralFailure_QNAME, null, xmlw, sc);
        else if (object instanceof TokenExpired)
            ns1_myTokenExpired_LiteralSerializer_Serializer.serialize(object, ns1_TokenExpired_QNAME, null, xmlw, sc);
        xmlw.endElement();
        if (pushedEncodingStyle)
            sc.popEncodingStyle();
    }
}
