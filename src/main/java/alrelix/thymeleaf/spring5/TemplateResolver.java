package alrelix.thymeleaf.spring5;

import javax.servlet.ServletContext;

import org.thymeleaf.templateresolver.ServletContextTemplateResolver;

public class TemplateResolver extends ServletContextTemplateResolver {

    private static final String defaultPrefix = "classpath:/templates/";
    private static final String defaultSuffix = ".html";
    private static final String defaultCharacterEncoding = "UTF-8";

    public TemplateResolver(ServletContext servletContext) {
        super(servletContext);
        
        // The view name "board/list" resolves to "classpath:/templates/board/list.html", which is
        // read as UTF-8.
        setPrefix(defaultPrefix);
        setSuffix(defaultSuffix);
        setCharacterEncoding(defaultCharacterEncoding);
    }

}
