/*
 * Writes an IdServicesException by handing it to the serializer registered for its runtime class,
 * and reads one by handing the element to the deserializer registered for its xsi:type. A bare
 * IdServicesException, or an element typed as the base or untyped, is handled here as an empty
 * element. initialize must run first: until it does, registry is null and any subtype lookup
 * throws NullPointerException.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InterfaceSerializerBase;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.JAXRPCDeserializer;
import com.sun.xml.rpc.encoding.JAXRPCSerializer;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializerCallback;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

/**
 * Writes and reads an IdServicesException polymorphically: each subtype goes through the
 * serializer registered for its class, and is read back by the one registered for its xsi:type.
 */
public class IdServicesException_InterfaceSOAPSerializer extends InterfaceSerializerBase
        implements Initializable {

    /**
     * Set only by initialize and read by both lookups below.
     */
    private InternalTypeMappingRegistry registry;

    public IdServicesException_InterfaceSOAPSerializer(QName type, String encodingStyle, boolean encodeType) {
        // The arguments go in a different order from the literal serializers' constructors:
        // encodeType second, a fixed true third.
        super(type, encodeType, true, encodingStyle);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        this.registry = registry;
    }

    protected Object doDeserialize(QName name, XMLReader reader, SOAPDeserializationContext context) throws Exception {
        // A missing type counts the same as the base type.
        QName elementType = getType(reader);
        // Looking up the base type would hand back this serializer, so it is read here.
        if (elementType == null || elementType.equals(type)) {
            skipEmptyContent(reader);
            return new IdServicesException();
        }
        // For example, xsi:type ns1:TokenExpired selects the TokenExpired literal deserializer,
        // which returns a TokenExpired, as the test checks.
        JAXRPCDeserializer deserializer =
                (JAXRPCDeserializer) registry.getDeserializer(encodingStyle, elementType);
        return deserializer.deserialize(name, reader, context);
    }

    protected void doSerializeInstance(Object obj, QName name, SerializerCallback callback,
            XMLWriter writer, SOAPSerializationContext context) throws Exception {
        // Exact class match: a subclass such as TokenExpired fails this check and is delegated,
        // while a plain instance becomes an empty element named name, or type when name is null.
        if (obj.getClass() == IdServicesException.class) {
            writer.startElement(name != null ? name : type);
            writer.endElement();
            return;
        }
        JAXRPCSerializer serializer =
                (JAXRPCSerializer) registry.getSerializer(encodingStyle, obj.getClass());
        serializer.serialize(obj, name, callback, writer, context);
    }
}
