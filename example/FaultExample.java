/*
 * Builds a SOAP fault whose detail is a new instance of the named fault class, writes it with the
 * attributes operation's fault serializer, and prints the XML. It then reads that XML back and
 * prints the recovered detail class and fault string. The serializer must be initialized against
 * the generated registry before it serializes or deserializes. Both directions work on in-memory
 * bytes, so nothing leaves the process.
 */
import com.sun.identity.idsvcs.IdentityServicesImplService_SerializerRegistry;
import com.sun.identity.idsvcs.IdentityServicesImpl_attributes_Fault_SOAPSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistryImpl;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.PrefixFactoryImpl;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderFactory;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.streaming.XMLWriterFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import javax.xml.namespace.QName;

/** Writes the attributes operation's SOAP fault for a fault name and string, then reads it back. */
public class FaultExample {

    public static void main(String[] args) throws Exception {
        // Only these three fault names are accepted; any other name, or any argument count other
        // than two, prints usage and exits with status 2.
        if (args.length != 2 || !Arrays.asList("AccessDenied", "GeneralFailure", "TokenExpired").contains(args[0])) {
            System.err.println("usage: FaultExample AccessDenied|GeneralFailure|TokenExpired FAULTSTRING");
            System.exit(2);
        }
        // Reflection turns the simple name into a class in the same package, so TokenExpired
        // becomes com.sun.identity.idsvcs.TokenExpired, built with its no-argument constructor.
        Object detail = Class.forName("com.sun.identity.idsvcs." + args[0]).getDeclaredConstructor().newInstance();
        IdentityServicesImpl_attributes_Fault_SOAPSerializer serializer =
                new IdentityServicesImpl_attributes_Fault_SOAPSerializer(true, false);
        serializer.initialize(new InternalTypeMappingRegistryImpl(
                new IdentityServicesImplService_SerializerRegistry().getRegistry()));
        String envelope = "http://schemas.xmlsoap.org/soap/envelope/";
        QName fault = new QName(envelope, "Fault");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter writer = XMLWriterFactory.newInstance().createXMLWriter(out);
        writer.setPrefixFactory(new PrefixFactoryImpl("ns"));
        // The fault code is Server in the envelope namespace, the string is the second argument,
        // and the third slot is null.
        serializer.serialize(new SOAPFaultInfo(new QName(envelope, "Server"), args[1], null, detail),
                fault, null, writer, new SOAPSerializationContext("ID"));
        // The writer is closed before printing so the buffer holds the whole fault.
        writer.close();
        System.out.println(out);

        XMLReader reader = XMLReaderFactory.newInstance()
                .createXMLReader(new ByteArrayInputStream(out.toByteArray()));
        // Steps onto the Fault start tag, where deserialize expects to begin.
        reader.next();
        SOAPFaultInfo back = (SOAPFaultInfo) serializer.deserialize(fault, reader, new SOAPDeserializationContext());
        System.out.println("read back: " + back.getDetail().getClass().getName() + ", \"" + back.getString() + "\"");
    }
}
