/*
 * Reads and writes GetCookieNameForToken as an element with no content.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class GetCookieNameForToken_LiteralSerializer extends LiteralObjectSerializerBase {

    public GetCookieNameForToken_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        // True is always the base's second argument; the remaining three pass through.
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * All child content is skipped, so every call returns a new instance with default state.
     */
    protected Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        // No members: skip to the end tag.
        reader.skipElement();
        return new GetCookieNameForToken();
    }

    protected void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) {
    }

    /**
     * No children are written, so obj is unused and the element is empty.
     */
    protected void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) {
    }
}
