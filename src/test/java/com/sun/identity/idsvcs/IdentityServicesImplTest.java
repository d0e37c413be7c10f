/*
 * Tests the generated serializer registry and the attributes operation's fault serializer by
 * sending objects through in-memory XML and reading them back. Two helpers do the transport: write
 * serializes into a byte buffer, and read parses text and steps onto the first element before
 * deserializing. The tests cover every registered service type, polymorphic reading through the
 * base fault type, fault details that match no declared fault, refusal of a null detail, and how
 * the read-fault builder's member slots reach the fault's detail.
 */
package com.sun.identity.idsvcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistryImpl;
import com.sun.xml.rpc.encoding.JAXRPCDeserializer;
import com.sun.xml.rpc.encoding.JAXRPCSerializer;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.PrefixFactoryImpl;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderFactory;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.streaming.XMLWriterFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import org.junit.Test;

public class IdentityServicesImplTest {

    /**
     * Namespace shared by every service type QName the tests build.
     */
    private static final String NS = "http://opensso.idsvcs.identity.sun.com/";
    private static final QName FAULT = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Fault");
    /**
     * Pairs each Java class with its local type name under NS; the fault classes use capitalized
     * names and the other types use lower camel case.
     */
    private static final Object[][] TYPES = {
        {ObjectNotFound.class, "ObjectNotFound"}, {Token.class, "token"},
        {GetCookieNamesToForward.class, "getCookieNamesToForward"}, {LogResponse.class, "logResponse"},
        {IdServicesException.class, "IdServicesException"}, {AttributesRequest.class, "attributesRequest"},
        {UserDetails.class, "userDetails"}, {AccessDenied.class, "AccessDenied"},
        {GetCookieNamesToForwardResponse.class, "getCookieNamesToForwardResponse"},
        {Attribute.class, "attribute"}, {GetCookieNameForToken.class, "getCookieNameForToken"},
        {GeneralFailure.class, "GeneralFailure"}, {Log.class, "log"},
        {GetCookieNameForTokenResponse.class, "getCookieNameForTokenResponse"},
        {IdentityDetails.class, "identityDetails"}, {ListWrapper.class, "listWrapper"},
        {NeedMoreCredentials.class, "NeedMoreCredentials"}, {ReadResponse.class, "readResponse"},
        {AttributesResponse.class, "attributesResponse"}, {Read.class, "read"},
        {TokenExpired.class, "TokenExpired"}};

    /**
     * Each test instance gets a fresh registry built from the generated service registry, and
     * faultSerializer initializes against it.
     */
    private final InternalTypeMappingRegistry registry = new InternalTypeMappingRegistryImpl(
            new IdentityServicesImplService_SerializerRegistry().getRegistry());

    private static String write(JAXRPCSerializer serializer, Object obj, QName name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter writer = XMLWriterFactory.newInstance().createXMLWriter(out);
        // Supplies prefixes for the namespaces the serializer declares while writing.
        writer.setPrefixFactory(new PrefixFactoryImpl("ns"));
        serializer.serialize(obj, name, null, writer, new SOAPSerializationContext("ID"));
        // Closed before the buffer is turned into text, so the output is complete.
        writer.close();
        return out.toString();
    }

    private static Object read(JAXRPCDeserializer deserializer, String xml, QName name) {
        XMLReader reader = XMLReaderFactory.newInstance()
                .createXMLReader(new ByteArrayInputStream(xml.getBytes()));
        // Moves onto the root element, where deserialize expects to start.
        reader.next();
        return deserializer.deserialize(name, reader, new SOAPDeserializationContext());
    }

    @Test
    public void registryWritesAndReadsEveryServiceType() throws Exception {
        // Each pair is looked up by encoding style "", Java class and QName, written from a new
        // default instance, and read back. Only the result's class is checked, since these types
        // carry no state.
        for (Object[] pair : TYPES) {
            Class<?> javaType = (Class<?>) pair[0];
            QName type = new QName(NS, (String) pair[1]);
            Object back = read((JAXRPCDeserializer) registry.getDeserializer("", javaType, type),
                    write((JAXRPCSerializer) registry.getSerializer("", javaType, type),
                            javaType.newInstance(), type), type);
            assertEquals(type.toString(), javaType, back.getClass());
        }
        // A TokenExpired written through the serializer registered for the base class, then read
        // by the deserializer registered for the base QName, must come back as TokenExpired rather
        // than the base class.
        QName base = new QName(NS, "IdServicesException");
        String xml = write((JAXRPCSerializer) registry.getSerializer("", IdServicesException.class),
                new TokenExpired(), base);
        Object back = read((JAXRPCDeserializer) registry.getDeserializer("", base), xml, base);
        assertEquals(TokenExpired.class, back.getClass());
    }

    private IdentityServicesImpl_attributes_Fault_SOAPSerializer faultSerializer() throws Exception {
        // A new serializer on every call, initialized against this test's registry before it is
        // used.
        IdentityServicesImpl_attributes_Fault_SOAPSerializer serializer =
                new IdentityServicesImpl_attributes_Fault_SOAPSerializer(true, false);
        serializer.initialize(registry);
        return serializer;
    }

    private static SOAPFaultInfo fault(Object detail) {
        // The code is always Server and the string always denied, and only the detail varies, so a
        // read-back code can be compared with fault(null)'s.
        return new SOAPFaultInfo(new QName(FAULT.getNamespaceURI(), "Server"), "denied", null, detail);
    }

    private Object readDetail(String detailXml) throws Exception {
        // Wraps detailXml in a hand-written fault, with ns1 bound to NS and the xsi prefix
        // declared, so tests can feed detail content that the serializer would never write.
        String xml = "<env:Fault xmlns:env='" + FAULT.getNamespaceURI() + "' xmlns:ns1='" + NS
                + "' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><faultcode>env:Server"
                + "</faultcode><faultstring>denied</faultstring><detail>" + detailXml + "</detail></env:Fault>";
        return ((SOAPFaultInfo) read(faultSerializer(), xml, FAULT)).getDetail();
    }

    @Test
    public void attributesFaultWritesAndReadsEachFault() throws Exception {
        // For each of the three faults, the detail's class, the fault code and the fault string
        // must survive the round trip.
        for (Object detail : new Object[] {new AccessDenied(), new GeneralFailure(), new TokenExpired()}) {
            String xml = write(faultSerializer(), fault(detail), FAULT);
            SOAPFaultInfo back = (SOAPFaultInfo) read(faultSerializer(), xml, FAULT);
            assertEquals(xml, detail.getClass(), back.getDetail().getClass());
            assertEquals(fault(null).getCode(), back.getCode());
            assertEquals("denied", back.getString());
        }
    }

    @Test
    public void attributesFaultHandsOtherDetailsToGenericHandling() throws Exception {
        // An unknown element, and a declared element whose xsi:type names a different fault, both
        // come back as a generic Detail. A known fault followed by an extra element still yields
        // GeneralFailure, so the trailing element does not change the result.
        assertTrue(readDetail("<ns1:Other/>") instanceof Detail);
        assertTrue(readDetail("<ns1:AccessDenied xsi:type='ns1:TokenExpired'/>") instanceof Detail);
        assertEquals(GeneralFailure.class,
                readDetail("<ns1:GeneralFailure/><ns1:Other><x/></ns1:Other>").getClass());
    }

    /**
     * Writing a fault whose detail is null must throw SerializationException.
     */
    @Test(expected = SerializationException.class)
    public void attributesFaultRefusesNullDetail() throws Exception {
        write(faultSerializer(), fault(null), FAULT);
    }

    @Test
    public void readFaultBuilderKeepsLastMemberWithinRange() {
        // The detail starts as the string before, so the test can tell whether initialize replaced
        // it.
        SOAPFaultInfo info = fault("before");
        IdentityServicesImpl_read_Fault_SOAPBuilder builder = new IdentityServicesImpl_read_Fault_SOAPBuilder();
        builder.setInstance(info);
        builder.initialize();
        // Member 6 lies outside the range the builder applies: after initialize the detail is
        // still before.
        builder.setMember(6, new AccessDenied());
        builder.initialize();
        assertEquals("before", info.getDetail());
        // Each index from 0 to 5 sets the detail. Setting 6 first and then i shows that the
        // in-range member wins, and the same builder is reused across iterations.
        for (int i = 0; i <= 5; i++) {
            Object detail = new ObjectNotFound();
            builder.setMember(6, new AccessDenied());
            builder.setMember(i, detail);
            builder.initialize();
            assertSame(detail, info.getDetail());
        }
    }
}
