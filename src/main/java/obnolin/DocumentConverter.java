package obnolin;

import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Turns a document's HTML text into a borderless one-column table for the report, one row per
 * paragraph so that a long document breaks across pages.
 */
public class DocumentConverter {

    private DocumentData data;

    public DocumentConverter(DocumentData data) {
        this.data = data;
    }

    public PdfPTable toTable() throws IOException {
        PdfPTable table = new PdfPTable(1);
        ArrayList elements = HTMLWorker.parseToList(new StringReader(data.getDocumentText()), null);
        for (int i = 0; i < elements.size(); i++) {
            PdfPCell cell = new PdfPCell();
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.addElement((Element) elements.get(i));
            table.addCell(cell);
        }
        if (elements.size() == 0) {
            PdfPCell cell = new PdfPCell();
            cell.setBorder(PdfPCell.NO_BORDER);
            table.addCell(cell);
        }
        return table;
    }
}
