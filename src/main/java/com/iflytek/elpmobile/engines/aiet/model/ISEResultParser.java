/*
 * Parses engine XML into a DOM root, then into an evaluation result or a callback status.
 */
package com.iflytek.elpmobile.engines.aiet.model;

import org.w3c.dom.Element;

public interface ISEResultParser {
	Element buildElement(String strXml);
	Object paresSEE50EvalResult(Element element);
	SEResultParserEn.ResultStatus parserCallbackData(Element element);
}
