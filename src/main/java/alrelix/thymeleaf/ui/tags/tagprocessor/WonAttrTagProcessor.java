package alrelix.thymeleaf.ui.tags.tagprocessor;

import alrelix.util.CurrencyConverterUtil;

import org.thymeleaf.IEngineConfiguration;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractAttributeTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.standard.expression.IStandardExpression;
import org.thymeleaf.standard.expression.IStandardExpressionParser;
import org.thymeleaf.standard.expression.StandardExpressions;
import org.thymeleaf.templatemode.TemplateMode;

/**
 * @Class:  WonAttrTagProcessor extends AbstractAttributeTagProcessor
 */
public class WonAttrTagProcessor extends AbstractAttributeTagProcessor {

    private static final String ATTR_NAME = "won";
    private static final int PRECEDENCE = 10000;

    public WonAttrTagProcessor(String dialectPrefix) {
        super(
            TemplateMode.HTML, // This processor will apply only to HTML mode
            dialectPrefix,     // Prefix to be applied to name for matching
            null,              // No tag name: match any tag name
            false,             // No prefix to be applied to tag name
            ATTR_NAME,         // Name of the attribute that will be matched
            true,              // Apply dialect prefix to attribute name
            PRECEDENCE,        // Precedence (inside dialect's precedence)
            true);             // Remove the matched attribute afterwards
    }

    @Override
    protected void doProcess(
            final ITemplateContext context, final IProcessableElementTag tag,
            final AttributeName attributeName, final String attributeValue,
            final IElementTagStructureHandler structureHandler) {

    	final IEngineConfiguration configuration = context.getConfiguration();
        final IStandardExpressionParser parser = StandardExpressions.getExpressionParser(configuration);
        final IStandardExpression expression = parser.parseExpression(context, attributeValue);
        
        final Object expressedAttrVal = expression.execute(context);
        // The expression result must not be null, since calling toString on null throws
        // NullPointerException.
        final String expressedAttrValStr = expressedAttrVal.toString();
        
        // The amount must not contain grouping commas: "1,000" splits into "1" and "000", and only
        // "000" is converted. Parts after the second are ignored.
        String[] attrValAry = expressedAttrValStr.split(",");
        // A value with no comma is converted directly, so "12000" goes to toHanMoney.
        if(attrValAry.length == 1) {
        	structureHandler.setBody(CurrencyConverterUtil.toHanMoney(expressedAttrValStr), false);
        } else {
        	String kanji = attrValAry[0];
            String value = attrValAry[1];
            // parseBoolean is true only for "true" in any letter case. "true,12000" uses
            // toKanjiMoney, while "false,12000", "yes,12000" and "1,12000" all use toHanMoney.
            boolean isKanji = Boolean.parseBoolean(kanji);
            if(isKanji) {
        	    structureHandler.setBody(CurrencyConverterUtil.toKanjiMoney(value), false);
            } else {
        	    structureHandler.setBody(CurrencyConverterUtil.toHanMoney(value), false);
            }
        }
    }

}
