package obnolin;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLDecoder for the XML files inside inspection (.hzf) and template (.tpz) archives, which may
 * come from another party. Before anything is decoded the whole file is read once and refused,
 * with an IllegalArgumentException, unless it holds only what XMLEncoder writes for the program's
 * own beans: the classes below, the list calls below, properties other than class, and no class
 * elements, static fields or DOCTYPE.
 */
public class SafeXMLDecoder extends XMLDecoder {

    static final Set<String> CLASSES = new HashSet<String>(Arrays.asList(
            "java.beans.XMLDecoder", "java.lang.String", "java.lang.Integer", "java.util.ArrayList",
            "java.util.Vector", "java.util.Date", "java.awt.Color", "int", "boolean",
            "obnolin.TemplateInfo", "obnolin.TemplateInfo$AreaInfo", "obnolin.PageModel",
            "obnolin.MenuClass", "obnolin.MenuItemClass", "obnolin.FontInfo", "obnolin.Insert",
            "obnolin.DamagePanelInfo", "obnolin.SelectionPanelInfo", "obnolin.DamagePanelTableInfo",
            "obnolin.SelectionPanelTableInfo", "obnolin.ClientInfo", "obnolin.PhotoInfo"));
    static final Set<String> METHODS = new HashSet<String>(Arrays.asList("add", "set", "get", "remove", "clear"));

    public SafeXMLDecoder(InputStream in) {
        super(check(in));
    }

    static InputStream check(InputStream in) {
        try {
            byte[] xml = in.readAllBytes();
            in.close();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(new ByteArrayInputStream(xml), new DefaultHandler() {

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    String type = attributes.getValue("class");
                    String method = attributes.getValue("method");
                    if (qName.equals("class") || attributes.getValue("field") != null
                            || "class".equals(attributes.getValue("property"))
                            || (type != null && !CLASSES.contains(type))
                            || (method != null && !METHODS.contains(method))) {
                        throw new IllegalArgumentException("Not a Home Inspector Pro file: <" + qName + "> "
                                + (type != null ? type : "") + (method != null ? " " + method : ""));
                    }
                }
            });
            return new ByteArrayInputStream(xml);
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
