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
 * @Class:  PhoneAttrTagProcessor extends AbstractAttributeTagProcessor
 */
public class PhoneAttrTagProcessor extends AbstractAttributeTagProcessor {

    private static final String ATTR_NAME = "phone";
    private static final int PRECEDENCE = 10000;

    /**
     * Handles Tag:phone on any HTML element, and the attribute is removed after processing.
     */
    public PhoneAttrTagProcessor(String dialectPrefix) {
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
        
        // The expression must evaluate to a non-null value, and its whole text is the phone number.
        // For example, "0212345678" gives "02-1234-5678".
        final Object expressedAttrVal = expression.execute(context);
        final String expressedAttrValStr = expressedAttrVal.toString();
        
        structureHandler.setBody(HtmlUtil.phone(expressedAttrValStr), false);
    }

}
