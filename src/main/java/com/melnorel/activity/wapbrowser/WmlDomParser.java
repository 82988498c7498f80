/*
 * Converts a WML deck read from an input stream into an XHTML page written to an output stream, by
 * walking the parsed DOM and printing HTML text as each element is visited. paseXml parses the
 * input and hands the root to TemplateElement, which gives a wml root to TemplatesWml to build the
 * html head and body. For other elements it walks the child nodes, asking ApplyTemplate whether
 * each tag was converted or still needs its children walked. Every template writes through print
 * to the shared out stream, and attribute values and text pass through escapeHtml first. hasTimer,
 * reset by each paseXml call, limits a page to one timer-start script.
 */
package com.melnorel.activity.wapbrowser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class WmlDomParser {

	/**
	 * Script and style bytes supplied to paseXml, written verbatim into the html head just before
	 * it closes.
	 */
	private byte[] jscssdata;
	/**
	 * Destination for all output; while it is null, both print overloads write nothing.
	 */
	private OutputStream out = null;
	/**
	 * Set once a nsWMLStartTimer script has been written, by TemplatesTimer or an onenterforward
	 * event, so later ones are skipped; paseXml clears it for each document.
	 */
	private boolean hasTimer = false;

	/**
	 * 
	 * 对WML中的元素标签逐一解析 返回true表示本解析器已转换该元素标签，返回false表示由调用方继续遍历其子元素
	 * 
	 * */
	private boolean ApplyTemplate(Element elt) {

		boolean ret = true;

		String strTagName = elt.getTagName();

		// Tags not listed in this chain, such as go, postfield or option, fall to the final else
		// and return false, so the caller walks into them and prints only their text and any known
		// descendants.
		if (strTagName.equals("wml"))

			TemplatesWml(elt);
		else if (strTagName.equals("head"))
			TemplateElement(elt);
		else if (strTagName.equals("meta"))
			TemplatesMeta(elt);
		else if (strTagName.equals("card"))
			TemplatesCard(elt);
		else if (strTagName.equals("onevent"))
			TemplatesOnevent(elt);
		else if (strTagName.equals("timer"))
			TemplatesTimer(elt);
		else if (strTagName.equals("fieldset"))
			TemplatesFieldset(elt);
		else if (strTagName.equals("a"))
			TemplatesA(elt);
		else if (strTagName.equals("p"))
			TemplatesP(elt);
		else if (strTagName.equals("br"))
			TemplatesBr(elt);
		else if (strTagName.equals("img"))
			TemplatesImg(elt);
		else if (strTagName.equals("table"))
			TemplatesTable(elt);
		else if (strTagName.equals("tr"))
			TemplatesTr(elt);
		else if (strTagName.equals("td"))
			TemplatesTd(elt);
		else if (strTagName.equals("em"))
			TemplatesEm(elt);
		else if (strTagName.equals("strong"))
			TemplatesStrong(elt);
		else if (strTagName.equals("big"))
			TemplatesBig(elt);
		else if (strTagName.equals("small"))
			TemplatesSmall(elt);
		else if (strTagName.equals("pre"))
			TemplatesPre(elt);
		else if (strTagName.equals("b"))
			TemplatesB(elt);
		else if (strTagName.equals("i"))
			TemplatesI(elt);
		else if (strTagName.equals("u"))
			TemplatesU(elt);
		else if (strTagName.equals("anchor")) {

			// getElementsByTagName searches all descendants, not just direct children, so a go
			// nested at any depth turns the anchor into a form.
			NodeList listNodes = elt.getElementsByTagName("go");
			if (listNodes.getLength() > 0) {

				TemplatesAnchorWithChildGo(elt);
			} else {
				TemplateElement(elt);
			}
		} else if (strTagName.equals("setvar")) {

			// A setvar whose parent is go prints nothing here; such setvars are written only when
			// TemplatesAnchorWithChildGo converts that go.
			if (elt.getParentNode().getNodeName().equals("go"))
				;
			else {
				TemplatesSetvarWithModeSetvar(elt);
			}
			// setvar 仍交由调用方继续遍历子元素
			ret = false;
		}
		else if (strTagName.equals("input")) {

			TemplatesInput(elt);
		}
		/* 一卡通与信用卡选择 */
		else if (strTagName.equals("select")) {
			TemplatesSelect(elt);
		} else
			ret = false;
		return ret;
	}

	/**
	 * Walks the direct children of elt in document order: elements go through ApplyTemplate and
	 * are recursed into when it returns false, and text is escaped before printing. Called on a
	 * wml element, it hands the element whole to TemplatesWml instead.
	 */
	private void TemplateElement(Element elt) {
		if (elt.getNodeName().equals("wml"))
			TemplatesWml(elt);
		else {
			NodeList xmlNodeList = elt.getChildNodes();
			int nCount = xmlNodeList.getLength();
			Node xmlNode;
			for (int nPos = 0; nPos < nCount; nPos++) {

				xmlNode = xmlNodeList.item(nPos);
				switch (xmlNode.getNodeType()) {
				// 子元素标签
				case Node.ELEMENT_NODE:
					Element element = (Element) xmlNode;
					if (!ApplyTemplate(element))
						TemplateElement(element);
					break;
				// 实体引用
				case Node.ENTITY_REFERENCE_NODE:
					// The reference is written back as &name; without escaping, so the browser
					// resolves it.
					print("&" + (((EntityReference) xmlNode).getNodeName())
							+ ";");

					break;
				// 普通文本
				case Node.TEXT_NODE:
					print(escapeHtml(((Text) xmlNode).getData()));

					break;
				// 在此处没有属性
				case Node.ATTRIBUTE_NODE:

					break;

				// Other node types, such as comments, CDATA sections and processing instructions,
				// are not written to the output; only their numeric type is logged to standard
				// output.
				default:
					System.out.println("####UnKownType:"
							+ xmlNode.getNodeType());
				}
			}
		}
	}

	/**
	 * Emits an a tag whose onclick runs the page script nsWMLcheckLink, copies href, title and
	 * accesskey when present, then converts the link content between the tags.
	 */
	private void TemplatesA(Element elt) {
		String str = "<a onclick=\"return nsWMLcheckLink(this);\"";
		if (elt.hasAttribute("href")) {
			str += " href=\"" + escapeHtml(elt.getAttribute("href")) + "\"";
		}
		if (elt.hasAttribute("title")) {
			str += " title=\"" + escapeHtml(elt.getAttribute("title")) + "\"";
		}
		if (elt.hasAttribute("accesskey")) {
			str += " accesskey=\"" + escapeHtml(elt.getAttribute("accesskey")) + "\"";
		}
		str += ">";
		print(str);
		TemplateElement(elt);
		print("</a>");
	}

	/**
	 * Turns an anchor containing a go into a small form. The first descendant go supplies the
	 * action, method and accept-charset, and its setvars and postfields become hidden inputs. The
	 * anchor's own content, minus direct go children, becomes the label of a submit button. action
	 * and origaction carry the same escaped href.
	 */
	private void TemplatesAnchorWithChildGo(Element elt) {
		NodeList listNodes = elt.getElementsByTagName("go");
		if (listNodes.getLength() > 0) {
			Element sgo = (Element) listNodes.item(0);
			String href = escapeHtml(sgo.getAttribute("href"));
			String str = "<form action=\"" + href + "\" origaction=\"" + href
					+ "\"";
			if (sgo.hasAttribute("method")) {
				str += " method=\"" + escapeHtml(sgo.getAttribute("method")) + "\"";
			}
			if (sgo.hasAttribute("accept-charset")) {
				str += " accept-charset=\"" + escapeHtml(sgo.getAttribute("accept-charset"))
						+ "\"";
			}
			str += ">";
			print(str);
			// Setvars are gathered from every depth under go. Each is written before the
			// postfields, as a hidden input whose id, not name, is the variable name; the
			// postfields do carry a name.
			NodeList setVarList = sgo.getElementsByTagName("setvar");
			int nSetVarLen = setVarList.getLength();
			for (int nPos = 0; nPos < nSetVarLen; nPos++) {
				TemplatesSetvarWithModeSetvar((Element) setVarList.item(nPos));
			}
			TemplatesGoWithModeForm(sgo);
			String butstr = "<button type=\"submit\"";
			if (sgo.hasAttribute("accesskey")) {
				butstr += " accesskey=\"" + escapeHtml(sgo.getAttribute("accesskey"))
						+ "\"";
			}
			butstr += ">";
			print(butstr);
			TemplatesAnchorWithModeSubmit(elt);
			print("</button>");
			print("</form>");
		}

	}

	/**
	 * Same walk as TemplateElement except that direct go children are skipped, since the enclosing
	 * form already stands for them; a go nested below another child is still walked.
	 */
	private void TemplatesAnchorWithModeSubmit(Element elt) {
		NodeList List = elt.getChildNodes();
		int nCount = List.getLength();
		Node node;
		for (int nPos = 0; nPos < nCount; nPos++) {
			node = List.item(nPos);
			switch (node.getNodeType()) {
			// 子元素标签
			case Node.ELEMENT_NODE:
				Element element = (Element) node;
				if (element.getTagName().equals("go"))
					;
				else if (!ApplyTemplate(element))
					TemplateElement(element);
				break;
			case Node.ENTITY_REFERENCE_NODE:
				print("&" + (((EntityReference) node).getNodeName()) + ";");

				break;
			// 普通文本
			case Node.TEXT_NODE:
				print(escapeHtml(((Text) node).getData()));

				break;
			// 属性值
			case Node.ATTRIBUTE_NODE:

				break;

			default:
				System.out.println("####UnKownType:" + node.getNodeType());
			}
		}

	}

	@SuppressWarnings("unused")
	private void TemplatesAnchorWithoutChildGo(Element elt) {
		TemplateElement(elt);
	}

	private void TemplatesB(Element elt) {
		print("<span class=\"b\">");
		TemplateElement(elt);
		print("</span>");
	}

	private void TemplatesBig(Element elt) {
		print("<big>");
		TemplateElement(elt);
		print("</big>");
	}

	/**
	 * 
	 * 此处未遍历该元素的子元素
	 * */
	private void TemplatesBr(Element elt) {
		// 回车符号
		print("<br />");
	}

	/**
	 * Wraps a card in an outer div carrying its id and an inner div holding the converted content,
	 * with an h1 between them when the title is non-empty.
	 */
	private void TemplatesCard(Element elt) {
		// This initial value is always replaced by one of the two branches below.
		String style = "card";
		if (elt.hasAttribute("id")) {
			String id = escapeHtml(elt.getAttribute("id"));

			style = String.format("<div id=\"%s\" class=\"card\">", id);
		} else
			style = "<div class=\"card\">";

		print(style);
		// 输出H1
		if (elt.hasAttribute("title")) {
			String title = escapeHtml(elt.getAttribute("title"));
			if (title != null && title.length() > 0)
				print(String.format("<h1>%s</h1>", title));
		}
		print("<div class=\"innercard\">");

		// 递归调用
		TemplateElement(elt);

		print("</div>");
		print("</div>");// card
	}

	/**
	 * Adds an HTTP refresh meta for a card whose first descendant timer has a positive
	 * whole-number value and whose ontimer target does not start with '#'.
	 */
	private void TemplatesCardWithModeRedirect(Element elt) {
		NodeList List = elt.getElementsByTagName("timer");
		if (List.getLength() > 0) {
			Element timer = (Element) List.item(0);
			String value = timer.getAttribute("value");
			// A timer value that is not all digits after trimming emits no refresh meta.
			if (value != null && value.trim().matches("\\d+") && Integer.parseInt(value.trim()) != 0) {
				String href = escapeHtml(elt.getAttribute("ontimer"));
				if (href != null && !href.startsWith("#")) {
					// The timer value is divided by ten with integer division, so a value of 35
					// gives a 3 second refresh and any value from 1 to 9 gives 0.
					int time = Integer.parseInt(value.trim()) / 10;
					String refrash = String.format(
							"<meta http-equiv=\"Refresh\" content=\"%d; URL=%s\"/>",
							time, href);
					print(refrash);
				}
			}
		}

	}

	private void TemplatesEm(Element elt) {
		print("<em>");
		TemplateElement(elt);
		print("</em>");
	}

	/**
	 * Writes a fieldset with an optional id, turns the title into a legend, then converts the
	 * children inside it.
	 */
	private void TemplatesFieldset(Element elt) {
		String str = "<fieldset";
		if (elt.hasAttribute("id")) {
			str += " id=\"" + escapeHtml(elt.getAttribute("id")) + "\"";

		}
		str += ">";
		print(str);
		if (elt.hasAttribute("title")) {
			str = "<legend>" + escapeHtml(elt.getAttribute("title")) + "</legend>";
			print(str);
		}
		// 递归调用
		TemplateElement(elt);
		print("</fieldset>");
	}

	/**
	 * Writes one hidden input per postfield found at any depth under the given go, in document
	 * order.
	 */
	private void TemplatesGoWithModeForm(Element elt) {
		NodeList listNodes = elt.getElementsByTagName("postfield");
		int nCount = listNodes.getLength();
		for (int nPos = 0; nPos < nCount; nPos++) {
			TemplatesPostFieldWithModeForm((Element) listNodes.item(nPos));
		}

	}

	private void TemplatesHead(Element elt) {
		/**
		 * 调用递归子元素
		 * */
		TemplateElement(elt);
	}

	private void TemplatesI(Element elt) {
		print("<span class=\"i\">");
		TemplateElement(elt);
		print("</span>");
	}

	/**
	 * The alt text is copied into both title and alt; the other image attributes pass through with
	 * only escaping, and the element's children are not visited.
	 */
	private void TemplatesImg(Element elt) {
		String str = "<img";
		if (elt.hasAttribute("alt")) {
			str += " title=\"" + escapeHtml(elt.getAttribute("alt")) + "\"";
			str += " alt=\"" + escapeHtml(elt.getAttribute("alt")) + "\"";
		}
		if (elt.hasAttribute("src")) {
			str += " src=\"" + escapeHtml(elt.getAttribute("src")) + "\"";
		}
		if (elt.hasAttribute("vspace")) {
			str += " vspace=\"" + escapeHtml(elt.getAttribute("vspace")) + "\"";
		}
		if (elt.hasAttribute("hspace")) {
			str += " hspace=\"" + escapeHtml(elt.getAttribute("hspace")) + "\"";
		}
		if (elt.hasAttribute("align")) {
			str += " align=\"" + escapeHtml(elt.getAttribute("align")) + "\"";
		}
		if (elt.hasAttribute("width")) {
			str += " width=\"" + escapeHtml(elt.getAttribute("width")) + "\"";
		}
		if (elt.hasAttribute("height")) {
			str += " height=\"" + escapeHtml(elt.getAttribute("height")) + "\"";
		}
		str += "/>";
		print(str);
	}

	/**
	 * A named input gets its name twice: as an id prefixed __wmlbrowser_, the same form
	 * TemplatesSelect builds, and as the name attribute.
	 */
	private void TemplatesInput(Element elt) {
		// 采用原生input支持
		String str = "<input";
		if (elt.hasAttribute("name")) {
			str += " id=\"__wmlbrowser_" + escapeHtml(elt.getAttribute("name")) + "\"";
			str += " name=\"" + escapeHtml(elt.getAttribute("name")) + "\"";
		}
		if (elt.hasAttribute("type")) {
			str += " type=\"" + escapeHtml(elt.getAttribute("type")) + "\"";
		}
		if (elt.hasAttribute("value")) {
			str += " value=\"" + escapeHtml(elt.getAttribute("value")) + "\"";
		}
		if (elt.hasAttribute("size")) {
			str += " size=\"" + escapeHtml(elt.getAttribute("size")) + "\"";
		}
		if (elt.hasAttribute("maxlength")) {
			str += " maxlength=\"" + escapeHtml(elt.getAttribute("maxlength")) + "\"";
		}
		if (elt.hasAttribute("tabindex")) {
			str += " tabindex=\"" + escapeHtml(elt.getAttribute("tabindex")) + "\"";
		}
		if (elt.hasAttribute("title")) {
			str += " title=\"" + escapeHtml(elt.getAttribute("title")) + "\"";
		}
		if (elt.hasAttribute("accesskey")) {
			str += " accesskey=\"" + escapeHtml(elt.getAttribute("accesskey")) + "\"";
		}
		str += "/>";
		print(str);
	}

	/**
	 * Copies name, http-equiv and content into an html meta and closes it with an explicit end
	 * tag.
	 */
	private void TemplatesMeta(Element elt) {
		String str = "<meta";
		if (elt.hasAttribute("name")) {
			str += " name=\"" + escapeHtml(elt.getAttribute("name")) + "\"";
		}
		if (elt.hasAttribute("http-equiv")) {
			str += " http-equiv=\"" + escapeHtml(elt.getAttribute("http-equiv")) + "\"";
		}
		if (elt.hasAttribute("content")) {
			str += " content=\"" + escapeHtml(elt.getAttribute("content")) + "\"";
		}
		str += ">";
		print(str);
		print("</meta>");
	}

	/**
	 * 只处理 type 为 ontimer 或 onenterforward 的 onevent 标签，
	 * 将其中第一个带 href 的 go 标签转换为由定时器提交的表单
	 */
	private void TemplatesOnevent(Element elt) {
		if (elt.hasAttribute("type")
				&& (elt.getAttribute("type").equals("ontimer") || elt
						.getAttribute("type").equals("onenterforward"))) {
			NodeList listNodes = elt.getElementsByTagName("go");
			// Only the first go is checked; if it lacks href the event yields a warning paragraph
			// holding a single space.
			if (listNodes.getLength() > 0 && listNodes.item(0) != null
					&& ((Element) listNodes.item(0)).hasAttribute("href")) {
				Element aonset_elt = (Element) listNodes.item(0);
				String href = escapeHtml(aonset_elt.getAttribute("href"));
				// This id ties the form to the nsWMLRegisterTimer call below; getRandomID keeps it
				// distinct between events on the same page.
				String random = getRandomID();
				String str = "<form action=\"" + href + "\" origaction=\""
						+ href + "\" id=\"" + random + "\"";
				if (aonset_elt.hasAttribute("method")) {
					str += " method=\"" + escapeHtml(aonset_elt.getAttribute("method"))
							+ "\"";
				}
				if (aonset_elt.hasAttribute("accept-charset")) {
					str += " accept-charset=\""
							+ escapeHtml(aonset_elt.getAttribute("accept-charset")) + "\"";
				}
				str += ">";
				print(str);
				/**
				 * 对每一个postfield元素进行转换
				 */
				TemplatesGoWithModeForm(aonset_elt);
				print("</form>");
				print("<script type=\"text/javascript\"> nsWMLRegisterTimer('go' ,'"
						+ random + "')</script>");
				// onenterforward starts the timer at once with 1 unless a timer script was already
				// written; ontimer events depend on a timer element for that.
				if (elt.getAttribute("type").equals("onenterforward")
						&& !hasTimer) {
					print("<script type=\"text/javascript\">nsWMLStartTimer(1);</script>");
					hasTimer = true;
				}
			} else
				print("<p class=\"warning\"> </p>");
		} else {
			// Any other event type, or an onevent without a type, yields an empty warning
			// paragraph, and its content is not converted.
			print("<p class=\"warning\"></p>");
		}
	}

	private void TemplatesP(Element elt) {
		String str = "<p";
		if (elt.hasAttribute("align")) {
			str += " align=\"" + escapeHtml(elt.getAttribute("align")) + "\"";
		}
		/*
		 * 针对<p mode="nowrap">做不换行处理
		 */
		if (elt.hasAttribute("mode") && elt.getAttribute("mode").equals("nowrap"))
			str += " class=\"nowrap\"";
		str += ">";
		print(str);
		TemplateElement(elt);
		print("</p>");

	}

	/**
	 * A missing name or value becomes an empty string; the value is written twice, as value and
	 * origvalue.
	 */
	private void TemplatesPostFieldWithModeForm(Element elt) {
		String key = "", value = "";
		if (elt.hasAttribute("name"))
			key = escapeHtml(elt.getAttribute("name"));
		if (elt.hasAttribute("value"))
			value = escapeHtml(elt.getAttribute("value"));
		print("<input type=\"hidden\" name=\"" + key + "\" value=\"" + value
				+ "\" origvalue=\"" + value + "\"/>");
	}

	private void TemplatesPre(Element elt) {
		print("<pre>");
		TemplateElement(elt);
		print("</pre>");
	}

	/*
	 * 
	 * 一卡通与信用卡选择
	 */
	private void TemplatesSelect(Element elt) {

		// The select gets an id built from its name but no name attribute. Its options come from
		// every descendant option element, so options inside nested groups appear flat in document
		// order.
		String str = "<select onchange=\"nsWMLcheckSelect(this);\"";
		if (elt.hasAttribute("name")) {
			str += " id=\"__wmlbrowser_" + escapeHtml(elt.getAttribute("name")) + "\"";
		}
		if (elt.hasAttribute("tabindex")) {
			str += " tabindex=\"" + escapeHtml(elt.getAttribute("tabindex")) + "\"";
		}
		if (elt.hasAttribute("title")) {
			str += " title=\"" + escapeHtml(elt.getAttribute("title")) + "\"";
		}
		if (elt.hasAttribute("accesskey")) {
			str += " accesskey=\"" + escapeHtml(elt.getAttribute("accesskey")) + "\"";
		}
		// multiple is written only when it is exactly "true", so the copied value needs no
		// escaping.
		if (elt.hasAttribute("multiple")
				&& elt.getAttribute("multiple").equals("true")) {
			str += " multiple=\"" + elt.getAttribute("multiple") + "\"";
		}
		str += ">";
		print(str);
		NodeList optionList = elt.getElementsByTagName("option");
		int nCount = optionList.getLength();
		String optionStrNode = null;
		for (int index = 0; index < nCount; index++) {
			str = "<option";
			Element option = (Element) optionList.item(index);
			if (option.hasAttribute("value")) {
				str += " value=\"" + escapeHtml(option.getAttribute("value")) + "\"";
			}
			// The label shown is chosen by the option value: 11 and 15 map to fixed labels, and
			// other values show the option's own WML text.
			optionStrNode = escapeHtml(option.getTextContent());
			if (option.getAttribute("value").equals("11")) { // 一卡通
				optionStrNode = "一卡通";
			} else if (option.getAttribute("value").equals("15")) { // 信用卡
				optionStrNode = "信用卡";
			}
			str += ">";
			str += optionStrNode;
			str += "</option>";
			print(str);
		}
		str = "</select>";
		print(str);
	}

	/**
	 * Emits a hidden input whose id is the escaped variable name and whose value is the escaped
	 * value; a missing attribute gives an empty string.
	 */
	private void TemplatesSetvarWithModeSetvar(Element elt) {
		String str = "<input type=\"hidden\" id=\"";
		String name = "", value = "";
		if (elt.hasAttribute("name"))
			name = escapeHtml(elt.getAttribute("name"));
		if (elt.hasAttribute("value"))
			value = escapeHtml(elt.getAttribute("value"));
		str = str + name + "\" value=\"" + value + "\"/>";
		print(str);
	}

	@SuppressWarnings("unused")
	private void TemplatesSetvarWithoutParentGo(Element elt) {
		TemplatesSetvarWithModeSetvar(elt);
	}

	private void TemplatesSmall(Element elt) {
		print("<small>");
		TemplateElement(elt);
		print("</small>");
	}

	private void TemplatesStrong(Element elt) {
		print("<strong>");
		TemplateElement(elt);
		print("</strong>");
	}

	private void TemplatesTable(Element elt) {
		print("<table>");
		TemplateElement(elt);
		print("</table>");
	}

	private void TemplatesTd(Element elt) {
		print("<td>");
		TemplateElement(elt);
		print("</td>");
	}

	/**
	 * Writes the timer-start script only for the first timer or onenterforward event in a
	 * document. A value that is not all digits after trimming gives an empty argument list, so
	 * value 50 yields nsWMLStartTimer(50); and value abc yields nsWMLStartTimer();.
	 */
	private void TemplatesTimer(Element elt) {
		if (!hasTimer) {
			print("<script type=\"text/javascript\">nsWMLStartTimer("
					+ (elt.hasAttribute("value")
							&& elt.getAttribute("value").trim().matches("\\d+") ? elt
							.getAttribute("value").trim() : "") + ");</script>");
			hasTimer = true;
		}
	}

	private void TemplatesTr(Element elt) {
		print("<tr>");
		TemplateElement(elt);
		print("</tr>");
	}

	private void TemplatesU(Element elt) {
		print("<span class=\"u\">");
		TemplateElement(elt);
		print("</span>");
	}

	/**
	 * Builds the html skeleton from the document's first wml element, whichever element it is
	 * called with. Card titles, in document order and skipping untitled cards, are joined with '/'
	 * in the title, so cards titled Home and Menu give Home/Menu. The head then gets each head
	 * element's converted content, any refresh meta from cards with ontimer, and jscssdata; each
	 * card is then converted into the body.
	 */
	private void TemplatesWml(Element elt) {
		NodeList listNodes = elt.getOwnerDocument().getElementsByTagName("wml");
		if (listNodes.getLength() > 0) {
			print("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
			print("<head>");
			print("<title>");
			Element welt = (Element) listNodes.item(0);
			// getElementsByTagName returns cards at any depth, and this one list drives the title,
			// the refresh metas and the body.
			NodeList cardList = welt.getElementsByTagName("card");
			int length = cardList.getLength();
			ArrayList<String> titleList = new ArrayList<String>();
			for (int pos = 0; pos < length; pos++) {
				Element card = (Element) cardList.item(pos);
				if (card.hasAttribute("title"))
					titleList.add(card.getAttribute("title"));
			}
			int titleLength = titleList.size();
			for (int pos = 0; pos < titleLength; pos++) {
				print(escapeHtml(titleList.get(pos)));
				if (pos < titleLength - 1)
					print("/");
			}
			print("</title>");
			NodeList headList = welt.getElementsByTagName("head");
			int headLength = headList.getLength();
			for (int pos = 0; pos < headLength; pos++) {
				TemplatesHead((Element) headList.item(pos));
			}
			int cardLength = cardList.getLength();
			for (int nPos = 0; nPos < cardLength; nPos++) {
				Element card = (Element) cardList.item(nPos);
				if (card.hasAttribute("ontimer"))
					TemplatesCardWithModeRedirect(card);
			}
			print(jscssdata);
			print("</head>");
			print("<body onload=\"nsWMLOnLoad()\">");
			int cardLength2 = cardList.getLength();
			for (int nPos = 0; nPos < cardLength2; nPos++)
				TemplatesCard((Element) cardList.item(nPos));
			print("</body>");
			print("</html>");
		}

	}

	private int idSeq = 0;

	/**
	 * Joins the current time in milliseconds with a per-instance counter that paseXml does not
	 * reset, so two calls in the same millisecond still differ, ending in _1 and then _2.
	 */
	private String getRandomID() {
		return Long.toString(System.currentTimeMillis()) + "_" + (++idSeq);
	}

	/**
	 * This escapes both quote styles, so the result is usable in text and in single- or
	 * double-quoted attributes. For example, a<"b" becomes a&lt;&quot;b&quot;. A null input
	 * becomes an empty string.
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Encodes the text with the platform default charset; a write failure is only printed and the
	 * conversion carries on.
	 */
	private void print(String str) {
		if (out != null) {
			try {
				out.write(str.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void print(byte[] bytes) {
		if (out != null) {
			try {
				out.write(bytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Converts one document. It stores the stream and script bytes in fields, resets the timer
	 * flag and parses the input into a DOM, then writes the XML declaration and XHTML doctype
	 * before converting the root. Neither stream is closed or flushed here. Any exception,
	 * including a parse error, is caught and printed, so bad input leaves the output empty or cut
	 * short.
	 */
	public void paseXml(InputStream is, OutputStream ops, byte[] jscssdata) {
		this.jscssdata = jscssdata;
		Document doc;
		try {
			out = ops;
			hasTimer = false;
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// 禁止加载外部实体
			try {
				// Both features share one catch, so if the parser rejects the first, the second is
				// never attempted.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// 解析器不支持时沿用默认设置
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(is);
			print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
			print("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\r\n");
			// The root goes through TemplateElement rather than ApplyTemplate, so a wml root
			// reaches TemplatesWml while any other root only has its children walked.
			TemplateElement(doc.getDocumentElement());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
