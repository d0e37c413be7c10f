/*
 * Builds a JAX-RPC type mapping registry so the identity services client can read and write the
 * service's XML types. getRegistry starts from the standard registry and takes the mapping for the
 * empty encoding-style string. Into that mapping it registers each Java class with a qualified XML
 * name in the service namespace and a serializer built for that same name. registerSerializer
 * wraps one serializer object in singleton factories, so a single instance both writes and reads
 * its type.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class IdentityServicesImplService_SerializerRegistry implements SerializerConstants {

    /**
     * Registers 21 class and XML type pairs, all in the same service namespace. The third
     * constructor argument is true only for ObjectNotFound, AccessDenied, GeneralFailure,
     * NeedMoreCredentials and TokenExpired, and false for every other type. The class holds no
     * fields, so each call registers all pairs again on the registry it returns.
     */
    public TypeMappingRegistry getRegistry() {
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        registry.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
        registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        // All serializers are registered under the empty encoding-style string. The attributes
        // fault serializer looks them up again with the same empty string and the same type
        // QNames, so a QName changed here has to be changed there too.
        TypeMapping mapping = registry.getTypeMapping("");
        // Local names follow the XML schema rather than the Java class name. Token is registered
        // as lower-case token while ObjectNotFound keeps its capital, so the QName cannot be
        // derived from the class name.
        QName type = new QName("http://opensso.idsvcs.identity.sun.com/", "ObjectNotFound");
        // The variables type and serializer are reused for every pair. Each serializer is
        // constructed with the QName it is registered under, so the two must be changed together
        // or reading and writing will disagree about the element type.
        CombinedSerializer serializer = new ObjectNotFound_LiteralSerializer(type, "", true);
        registerSerializer(mapping, ObjectNotFound.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "token");
        serializer = new Token_LiteralSerializer(type, "", false);
        registerSerializer(mapping, Token.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForward");
        serializer = new GetCookieNamesToForward_LiteralSerializer(type, "", false);
        registerSerializer(mapping, GetCookieNamesToForward.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "logResponse");
        serializer = new LogResponse_LiteralSerializer(type, "", false);
        registerSerializer(mapping, LogResponse.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "IdServicesException");
        // IdServicesException is the one type given an interface SOAP serializer instead of a
        // literal serializer. It still goes through registerSerializer, so it must also be usable
        // as a Deserializer for the cast there.
        IdServicesException_InterfaceSOAPSerializer interfaceSerializer =
                new IdServicesException_InterfaceSOAPSerializer(type, "", false);
        registerSerializer(mapping, IdServicesException.class, type, interfaceSerializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "attributesRequest");
        serializer = new AttributesRequest_LiteralSerializer(type, "", false);
        registerSerializer(mapping, AttributesRequest.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "userDetails");
        serializer = new UserDetails_LiteralSerializer(type, "", false);
        registerSerializer(mapping, UserDetails.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "AccessDenied");
        serializer = new AccessDenied_LiteralSerializer(type, "", true);
        registerSerializer(mapping, AccessDenied.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForwardResponse");
        serializer = new GetCookieNamesToForwardResponse_LiteralSerializer(type, "", false);
        registerSerializer(mapping, GetCookieNamesToForwardResponse.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "attribute");
        serializer = new Attribute_LiteralSerializer(type, "", false);
        registerSerializer(mapping, Attribute.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForToken");
        serializer = new GetCookieNameForToken_LiteralSerializer(type, "", false);
        registerSerializer(mapping, GetCookieNameForToken.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "GeneralFailure");
        serializer = new GeneralFailure_LiteralSerializer(type, "", true);
        registerSerializer(mapping, GeneralFailure.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "log");
        serializer = new Log_LiteralSerializer(type, "", false);
        registerSerializer(mapping, Log.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForTokenResponse");
        serializer = new GetCookieNameForTokenResponse_LiteralSerializer(type, "", false);
        registerSerializer(mapping, GetCookieNameForTokenResponse.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "identityDetails");
        serializer = new IdentityDetails_LiteralSerializer(type, "", false);
        registerSerializer(mapping, IdentityDetails.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "listWrapper");
        serializer = new ListWrapper_LiteralSerializer(type, "", false);
        registerSerializer(mapping, ListWrapper.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "NeedMoreCredentials");
        serializer = new NeedMoreCredentials_LiteralSerializer(type, "", true);
        registerSerializer(mapping, NeedMoreCredentials.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "readResponse");
        serializer = new ReadResponse_LiteralSerializer(type, "", false);
        registerSerializer(mapping, ReadResponse.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "attributesResponse");
        serializer = new AttributesResponse_LiteralSerializer(type, "", false);
        registerSerializer(mapping, AttributesResponse.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "read");
        serializer = new Read_LiteralSerializer(type, "", false);
        registerSerializer(mapping, Read.class, type, serializer);
        type = new QName("http://opensso.idsvcs.identity.sun.com/", "TokenExpired");
        serializer = new TokenExpired_LiteralSerializer(type, "", true);
        registerSerializer(mapping, TokenExpired.class, type, serializer);
        return registry;
    }

    /**
     * The same object is handed to both factories, so one instance serves as both serializer and
     * deserializer for its type. The cast throws ClassCastException if the object does not also
     * implement Deserializer. Because the factories are singletons, that one instance is shared by
     * every use of the mapping.
     */
    private static void registerSerializer(TypeMapping mapping, Class javaType,
            QName xmlType, Serializer serializer) {
        mapping.register(javaType, xmlType, new SingletonSerializerFactory(serializer),
                new SingletonDeserializerFactory((Deserializer) serializer));
    }
}
