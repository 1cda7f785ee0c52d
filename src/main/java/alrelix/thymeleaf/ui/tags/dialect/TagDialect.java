/*
 * Groups the eight custom attribute processors under one Thymeleaf dialect with the prefix Tag, so
 * an attribute such as Tag:paging reaches PagingAttrTagProcessor. Thymeleaf passes the prefix in
 * use to getProcessors, and each processor is built with it, so attribute names follow that
 * prefix.
 */
package alrelix.thymeleaf.ui.tags.dialect;

import alrelix.thymeleaf.ui.tags.tagprocessor.DecimalAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.MaskAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.PagingAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.PhoneAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.SavedTokenAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.SayMessageAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.ScrollPagingAttrTagProcessor;
import alrelix.thymeleaf.ui.tags.tagprocessor.WonAttrTagProcessor;

import java.util.HashSet;
import java.util.Set;

import org.thymeleaf.dialect.AbstractProcessorDialect;
import org.thymeleaf.processor.IProcessor;

/**
 * devonfw thymeleaf ui tag processor들을 실행시키는 Dialect 클래스 
 */
public class TagDialect extends AbstractProcessorDialect {

    /**
     * Templates write this dialect's attributes as Tag:name, for example Tag:won or
     * Tag:savedToken.
     */
    private static final String PREFIX = "Tag";

    public TagDialect() {
        // Precedence 1000 orders this dialect against other dialects; each processor passes its
        // own precedence within the dialect.
        super(
            "Tag Dialect", // Dialect name
            PREFIX, // Dialect prefix (Tag:)
            1000);	// Dialect precedence
    }

    /**
     * Each call builds a new set holding new processor instances.
     */
    public Set<IProcessor> getProcessors(final String dialectPrefix) {
        final Set<IProcessor> processors = new HashSet<IProcessor>();
        processors.add(new PagingAttrTagProcessor(dialectPrefix));
        processors.add(new ScrollPagingAttrTagProcessor(dialectPrefix));
        processors.add(new SavedTokenAttrTagProcessor(dialectPrefix));
        processors.add(new SayMessageAttrTagProcessor(dialectPrefix));
        processors.add(new MaskAttrTagProcessor(dialectPrefix));
        processors.add(new PhoneAttrTagProcessor(dialectPrefix));
        processors.add(new DecimalAttrTagProcessor(dialectPrefix));
        processors.add(new WonAttrTagProcessor(dialectPrefix));
        return processors;
    }

}
