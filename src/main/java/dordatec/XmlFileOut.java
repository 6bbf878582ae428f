/*
 * Writes one worksheet as SpreadsheetML. The constructor writes the header and opens the table,
 * and the row and cell methods append markup. close writes the closing tags and closes the writer;
 * without it the file is left incomplete.
 */
package dordatec;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Viena lentelė XML Spreadsheet 2003 formatu, kurį atidaro Excel ir LibreOffice: kiekviena
 * eilutė startRow, addTag kiekvienam langeliui, endRow; pabaigoje close.
 */
public class XmlFileOut
{
    private PrintWriter out;

    public XmlFileOut(String path)
    {
        try
        {
            out = new PrintWriter(path, StandardCharsets.UTF_8);
        }
        catch (IOException ex)
        {
            // Failures to open the file surface as UncheckedIOException, while later write errors
            // are kept by PrintWriter rather than thrown.
            throw new UncheckedIOException(ex);
        }
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<?mso-application progid=\"Excel.Sheet\"?>");
        out.println("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\""
                + " xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">");
        out.println("<Worksheet ss:Name=\"Tvarkarastis\">");
        out.println("<Table>");
    }
    public void startRow()
    {
        out.print("<Row>");
    }
    public void addTag(String text)
    {
        if (text == null)
        {
            out.print("<Cell/>");
            return;
        }
        // & is replaced first so that the entities added next aren't escaped again: "a<b & c"
        // becomes "a&lt;b &amp; c".
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        out.print("<Cell><Data ss:Type=\"String\">" + escaped + "</Data></Cell>");
    }
    public void endRow()
    {
        out.println("</Row>");
    }
    public void close()
    {
        out.println("</Table>");
        out.println("</Worksheet>");
        out.println("</Workbook>");
        out.close();
    }
}
