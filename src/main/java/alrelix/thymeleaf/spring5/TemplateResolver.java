package alrelix.thymeleaf.spring5;

import javax.servlet.ServletContext;

import org.thymeleaf.spring5.templateresolver.SpringResourceTemplateResolver;

public class TemplateResolver extends SpringResourceTemplateResolver {

    private static final String defaultPrefix = "classpath:/templates/";
    private static final String defaultSuffix = ".html";
    private static final String defaultCharacterEncoding = "UTF-8";

    public TemplateResolver(ServletContext servletContext) {
        // The view name "board/list" resolves to "classpath:/templates/board/list.html", which is
        // read as UTF-8 through the Spring application context, so "classpath:" locations work.
        setPrefix(defaultPrefix);
        setSuffix(defaultSuffix);
        setCharacterEncoding(defaultCharacterEncoding);
    }

}
