/*
 * Builds a Manifest tree from an XML pull parser by recursive descent. Each element gets one
 * readElement call, and each call returns only after consuming that element's own end tag.
 */
package manifest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ManifestParser {
    public ManifestParser(String uri) {
    }

    public Manifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        // nextTag skips to the first start tag, so readElement begins on the root element.
        parser.nextTag();
        return readElement(parser);
    }

    private static Manifest readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        Manifest element = new Manifest(parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        int event;
        // A nested call consumes everything through its child's END_TAG, so any END_TAG seen here
        // closes this element.
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                element.children.add(readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                // Text on both sides of child elements is joined, so <a>x<b/>y</a> gives the text
                // xy.
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
        element.text = text.toString().trim();
        return element;
    }
}
