package com.melnorel.activity.wapbrowser;

public class HtmlModify {
	private String url = null;

	private final String js_function = "function do_submit_cyberwise(id){ \r\n"
			+ "	//alert('do_submit_cyberwise1'+id);\r\n"
			+ "	var formNode; \r\n"
			+ "	var tempNode = id; \r\n"
			+ "	while(tempNode.nodeName!='FORM'){ \r\n"
			+ "		tempNode = tempNode.parentNode; \r\n" + "	}\r\n"
			+ " 	//alert('B');\r\n"
			+ "	if(tempNode!=null && tempNode.nodeName=='FORM'){\r\n"
			+ " 		formNode = tempNode; \r\n"
			+ "		if(tempNode.method=='POST' || tempNode.method=='post'){\r\n"
			+ "			//alert('C');\r\n"
			+ "			submit_obj.getForm(formNode.name, formNode.action) \r\n"
			+ "			submit_obj.setLocation(window.location.href); \r\n"
			+ "			var a = formNode.elements; \r\n"
			+ "			for(var   i=0;   i <a.length;   i++){ \r\n"
			+ "				var value = a[i].value;\r\n"
			+ "               if (a[i].type == 'radio' || a[i].type == 'RADIO') {\r\n"
			+ "	//alert(a[i].nodeName + '--' + a[i].name);\r\n"
			+ "	               if (a[i].checked) {\r\n"
			+ "						submit_obj.setElement(a[i].name,a[i].nodeName,value);\r\n"
			+ " 	               }\r\n"
			+ "	            } else {\r\n"
			+ "					submit_obj.setElement(a[i].name,a[i].type,value);\r\n"
			+ " 	            }\r\n" + "			} \r\n"
			+ "			//alert('C1');\r\n"
			+ "			submit_obj.doPost();\r\n"
			+ "			//alert('C2');\r\n" + "		}else{\r\n"
			+ "			formNode.submit();\r\n" + "		}\r\n" + "	}else{\r\n"
			+ " 		//alert('D');\r\n" + "	}\r\n" + "}\r\n";

	private String html = null;

	public HtmlModify(String url, String html) {
		super();
		this.html = html;
		this.url = url;
	}

	private String processSpecialUrl(String html) {
		String temp = html;
		if (url.indexOf("wap.soopay.net/ebankpaywap/recvOrder.htm") >= 0) {
			temp = temp.replaceAll(
					"document\\.sendOrder\\.submit\\(\\);",
					"do_submit_cyberwise(document.sendOrder)");
		} else if (url
				.indexOf("wap1.icbc.com.cn/servlet/ICBCWAPEBizServlet") >= 0) {
			// 此页面暂不做替换
		}

		return temp;
	}

	private final String js_function2 = "function do_submit_cyberwise(id){ \r\n"
			+ "	//alert('do_submit_cyberwise2'+id);\r\n"
			+ "	var formNode; \r\n"
			+ "	var tempNode = id; \r\n"
			+ "	while(tempNode.nodeName!='FORM'){ \r\n"
			+ "		tempNode = tempNode.parentNode; \r\n" + "	}\r\n"
			+ " 	//alert('B');\r\n"
			+ "	if(tempNode!=null && tempNode.nodeName=='FORM'){\r\n"
			+ " 		formNode = tempNode; \r\n"
			+ "		submit_obj.getForm(formNode.name, formNode.action) \r\n"
			+ "		submit_obj.setLocation(window.location.href); \r\n"
			+ "		var a = formNode.elements; \r\n"
			+ "		for(var   i=0;   i <a.length;   i++){ \r\n"
			+ "			var vv = a[i].value;\r\n"
			+ "			vv = vv.replace(/(^\\s*)|(\\s*$)/g, \"\");\r\n"
			+ "			if(vv.indexOf('$')==0){ \r\n"
			+ "				vv = nsWMLreplaceValues(a[i].value,'');\r\n"
			+ "	//alert('C1');\r\n"
			+ "               if (a[i].type == 'radio' || a[i].type == 'RADIO') {\r\n"
			+ "	//alert('C');\r\n"
			+ "	               if (a[i].checked) {\r\n"
			+ "						submit_obj.setElement(a[i].name,a[i].nodeName,vv);\r\n"
			+ " 	               }\r\n"
			+ "	            } else {\r\n"
			+ "					submit_obj.setElement(a[i].name,a[i].nodeName,vv);\r\n"
			+ " 	            }\r\n" + "			}else{\r\n"
			+ "	//alert('B1');\r\n"
			+ "               if (a[i].type == 'radio' || a[i].type == 'RADIO') {\r\n"
			+ "	//alert('B');\r\n"
			+ "	               if (a[i].checked) {\r\n"
			+ "					submit_obj.setElement(a[i].name,a[i].nodeName,a[i].value); \r\n"
			+ " 	               }\r\n"
			+ "	            } else {\r\n"
			+ "				  submit_obj.setElement(a[i].name,a[i].nodeName,a[i].value);\r\n"
			+ " 	            }\r\n" + "			}\r\n" + "		} \r\n"
			+ "		if(tempNode.method=='POST' || tempNode.method=='post'){\r\n"
			+ "			//alert('C1');\r\n"
			+ "			submit_obj.doPost();\r\n"
			+ "			//alert('C2');\r\n" + "		}else{\r\n"
			+ "			submit_obj.doGet();\r\n" + "		}\r\n" + "	}else{\r\n"
			+ " 		//alert('D');\r\n" + "	}\r\n" + "}\r\n";

	public String getModifiedHtml() {
		String temp = html;

		// 解决部分网站应用不了onClick属性
		temp = temp.replaceAll("\\s{1,}type=\"\\s{0,}submit\\s{0,}\"",
				" type=\"button\" onclick=\"do_submit_cyberwise(this)\" ");

		temp = temp + "\r\n<script>\r\n" + js_function + "\r\n</script>";

		// 一些网站需特例处理
		temp = processSpecialUrl(temp);

		return temp;

	}

	public String getModifiedHtml2() {
		String temp = html;

		// 解决部分网站应用不了onClick属性
		temp = temp.replaceAll("\\s{1,}type=\"\\s{0,}submit\\s{0,}\"",
				" type=\"button\" onclick=\"do_submit_cyberwise(this)\" ");

		temp = temp + "\r\n<script>\r\n" + js_function2 + "\r\n</script>";

		// 一些网站需特例处理
		temp = processSpecialUrl(temp);

		return temp;
	}
}
