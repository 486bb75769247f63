// Stand-in for the app's copy of org.json (com.et.mini.json.XML): XML to JSON as org.json does it,
// with the JDK's XML reader. Attributes and child elements become keys, a repeated element an array,
// an element holding only text its text, and text beside attributes or elements "content".
package com.et.mini.json;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class XML {

	public static JSONObject toJSONObject(String string) throws JSONException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setCoalescing(true);
			Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(string)));
			org.json.JSONObject result = new org.json.JSONObject();
			Element root = document.getDocumentElement();
			result.accumulate(root.getTagName(), toValue(root));
			return new JSONObject(result);
		} catch (Exception e) {
			throw new JSONException(e);
		}
	}

	private static Object toValue(Element element) throws org.json.JSONException {
		NamedNodeMap attributes = element.getAttributes();
		NodeList children = element.getChildNodes();
		boolean hasElements = false;
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				hasElements = true;
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		String content = text.toString().trim();
		if (!hasElements && attributes.getLength() == 0) {
			return content;
		}
		org.json.JSONObject object = new org.json.JSONObject();
		for (int i = 0; i < attributes.getLength(); i++) {
			object.accumulate(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				object.accumulate(((Element) child).getTagName(), toValue((Element) child));
			}
		}
		if (content.length() > 0) {
			object.accumulate("content", content);
		}
		return object;
	}
}
