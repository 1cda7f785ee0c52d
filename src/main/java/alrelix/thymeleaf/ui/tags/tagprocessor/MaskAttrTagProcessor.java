package alrelix.thymeleaf.ui.tags.tagprocessor;

import alrelix.util.HtmlUtil;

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
 * @Class:  MaskAttrTagProcessor extends AbstractAttributeTagProcessor
 */
public class MaskAttrTagProcessor extends AbstractAttributeTagProcessor {

    private static final String ATTR_NAME = "mask";
    private static final int PRECEDENCE = 10000;

    /**
     * Handles Tag:mask on any HTML element, and the attribute is removed after processing.
     */
    public MaskAttrTagProcessor(String dialectPrefix) {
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
        
        // The expression must evaluate to a non-null "mask,value" string. For example,
        // "###-####,1234567" gives mask "###-####" and value "1234567". The mask cannot contain a
        // comma, extra parts are ignored, and a string with no comma throws
        // ArrayIndexOutOfBoundsException.
        final Object expressedAttrVal = expression.execute(context);
        final String expressedAttrValStr = expressedAttrVal.toString();
        String[] attrValAry = expressedAttrValStr.split(",");
        String mask = attrValAry[0];
        String value = attrValAry[1];
        
        // The arguments go in the order value then mask, which is the reverse of the order in the
        // attribute text.
        structureHandler.setBody(HtmlUtil.mask(value, mask), false);
    }

}
