/*
 * Draws the repeating decorations of a PDF report as iText fires page events: a title band on page
 * 1, then on later pages a header band with company or client name and site address, an optional
 * footer band, a page-number line and a border. Layout, fonts and colors come from static state in
 * HomeInspectorFrame, ClientInfoPanel and InspectorInfoPanel, and contractMode switches to a
 * contract document style. onOpenDocument must run before the first onEndPage, because it creates
 * the fonts and the total-pages template that each page uses. onCloseDocument writes the total
 * into that template, which iText outputs only at close, so every page shows the final count.
 */
package obnolin;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.util.ArrayList;

public class PdfReportPageEvents extends PdfPageEventHelper {

    /**
     * Graphics state at 30% fill and stroke opacity, created in onOpenDocument.
     */
    public PdfGState transparencyState;
    /**
     * One shared template: each numbered page places it right after its 'Page N of' text, and
     * onCloseDocument fills in the total.
     */
    public PdfTemplate totalPagesTemplate;
    public BaseFont regularFont;
    public BaseFont winAnsiFont;
    public BaseFont boldFont;
    public PdfPTable headerTable;
    public PdfPTable coverTable;
    /**
     * These three static colors are read once, when the class is loaded, so later template edits
     * reach them only where contractMode re-reads them. Because they are static, those
     * reassignments also affect every other instance.
     */
    public static Color headerBackground = HomeInspectorFrame.templateInfo.getHeaderBackgroundColor();
    public static Color borderColor = HomeInspectorFrame.templateInfo.getBorderColor();
    public static Color headerFontColor = HomeInspectorFrame.templateInfo.headerFontColor;
    public boolean contractMode = false;
    /**
     * Static switch that numbers each non-blank page one lower than the writer's page number,
     * unless contractMode takes precedence.
     */
    public static boolean pageOffsetMode = false;
    /**
     * Counts summary pages numbered so far when the summary is not placed at the end; this is a
     * separate counter from HomeInspectorFrame.summaryPageCount.
     */
    int summaryPageCount = 1;
    /**
     * Gains one entry, the page-number color, for every page drawn with a header layout other than
     * 0 outside contract mode.
     */
    ArrayList usedColors = new ArrayList();
    /**
     * Joined with a page number these give text like 'Page 3 of', and the template adds the total
     * after it.
     */
    String pageLabel = "Page ";
    String ofLabel = " of";

    /**
     * @see
     * com.lowagie.text.pdf.PdfPageEventHelper#onGenericTag(com.lowagie.text.pdf.PdfWriter,
     * com.lowagie.text.Document, com.lowagie.text.Rectangle, java.lang.String)
     */
    public void onGenericTag(PdfWriter writer, Document document, Rectangle
            rect, String text) {
        // Runs for chunks that carry a generic tag. It writes the current page number at the
        // lower-left corner of the tagged chunk's rectangle, beneath the page content, and sends
        // the tag text only to the console.
        try {
            winAnsiFont = BaseFont.createFont(BaseFont.HELVETICA,
                    "winansi", false);
            PdfContentByte cb = writer.getDirectContentUnder();
            cb.beginText();
            cb.setFontAndSize(winAnsiFont, 11);
            cb.showTextAligned(
                    Element.ALIGN_LEFT,
                    String.valueOf(writer.getPageNumber()),
                    rect.getLeft(), rect.getBottom(), 0);
            System.out.println("Page# " +
                    String.valueOf(writer.getPageNumber()) + text);

            cb.endText();
        } catch (Exception e) {
            e.printStackTrace();
            // Checked exceptions are rethrown inside iText's unchecked ExceptionConverter, since
            // the event method cannot declare them.
            throw new ExceptionConverter(e);
        }
    }

    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            // In contract mode the global coverPageDone flag is set at once; onEndPage prints
            // blank page-number text on every page while that flag is false.
            if (contractMode == true) {
                HomeInspectorFrame.coverPageDone = true;
            }
            //this is to create graystate for using transparency
            transparencyState = new PdfGState();
            transparencyState.setFillOpacity(0.3f);
            transparencyState.setStrokeOpacity(0.3f);
            //initialize the template used later on to print total number of pages
            PdfContentByte contentB = writer.getDirectContentUnder();
            // A 100 by 100 template whose bounding box is widened to start at -15 on both axes, so
            // marks slightly left of or below its origin stay inside it.
            totalPagesTemplate = contentB.createTemplate(100, 100);
            totalPagesTemplate.setBoundingBox(new Rectangle(-15, -15, 100, 100));
            // regularFont draws page numbers in header layout 0 and in contract mode; boldFont
            // draws them in the other layout.
            regularFont = BaseFont.createFont(BaseFont.HELVETICA,
                    BaseFont.CP1252, false);
            boldFont = BaseFont.createFont("Times-Bold",
                    BaseFont.CP1252, false);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExceptionConverter(e);
        }
    }

    public void onEndPage(PdfWriter writer, Document document) {
        System.out.println("In onEndPage");

        // Both calls return the writer's under-content layer, which lies beneath the page's own
        // content. The two saveState calls are matched by the two restoreState calls at the end,
        // and the border step adds a third balanced pair.
        PdfContentByte cb = writer.getDirectContentUnder();
        cb.saveState();

        PdfContentByte cbF = writer.getDirectContentUnder();
        cbF.saveState();

        if (writer.getPageNumber() == 1) {
            // Page 1 gets a one-column title band: a company-name row, then a title row. The
            // company-name row is added even when empty, so the title always sits in the second
            // row.
            coverTable = new PdfPTable(1);
            coverTable.getDefaultCell().setBackgroundColor(HomeInspectorFrame.templateInfo.headerBackgroundColor);
            coverTable.getDefaultCell().setBorderWidth(0f);
            coverTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            Paragraph myCover;

            myCover = new Paragraph();
            if (HomeInspectorFrame.templateInfo.getPrintCompanyNameOnCover() || contractMode == true) {
                System.out.println("Adding Company Name to top of Report in on End Page");
                myCover = new Paragraph(new Chunk(InspectorInfoPanel.companyNameField.getText(), HomeInspectorFrame.templateInfo.getCoverCompanyFont().getITextFont()));
            }

            coverTable.addCell(myCover);

            if (contractMode == true) {
                System.out.println("Inspection Contract font: " + HomeInspectorFrame.templateInfo.getReportTitleFont().getFontFamilyName());
                myCover = new Paragraph(new Chunk("Inspection Contract", HomeInspectorFrame.templateInfo.getReportTitleFont().getITextFont()));
            } else {
                myCover = new Paragraph(new Chunk(HomeInspectorFrame.templateInfo.getCoverTitle(), HomeInspectorFrame.templateInfo.getReportTitleFont().getITextFont()));
            }

            coverTable.getDefaultCell().setUseDescender(true);
            coverTable.addCell(myCover);

            // Example: on a 612-wide page with 36-unit margins the content spans 36 to 576, so the
            // band is 574 wide and runs from x=20 to 594, with its top 20 below the page top.
            coverTable.setTotalWidth(document.right() - document.left() + 34);
            coverTable.writeSelectedRows(0, -1, document.left() - 16, document.getPageSize().getHeight() - 20, cb);
        }


        if (writer.getPageNumber() > 1) {
            // Later pages get a two-column header band: name on the left, site address on the
            // right, and an optional full-width legend row.
            headerTable = new PdfPTable(2);

            Phrase headerPhrase = new Phrase();

            Phrase footerLeftPhrase = new Phrase();
            Phrase blankPhrase = new Phrase();
            Phrase footerRightPhrase = new Phrase();
            Chunk nameChunk = new Chunk("");
            Chunk blankChunk1 = new Chunk("");
            Chunk blankChunk2 = new Chunk("");
            if (contractMode == true) {
                headerFontColor = HomeInspectorFrame.templateInfo.getHeaderFontColor();
            }


            // Header layout 0 or contract mode shows the company name. The other layout shows the
            // client's name and also draws a three-column footer band with widths in the ratio
            // 2:1:2: footer info on the left, an empty middle and the company name on the right,
            // with its top at y=43.
            if (HomeInspectorFrame.templateInfo.getReportHeaderLayout() == 0 || contractMode == true) {
                System.out.println("Adding Company Name to Page Greater than 1 & header format 0& headerFontCOlor: " + headerFontColor.toString());
                nameChunk = new Chunk("  " + InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor));
            } else {
                System.out.println("Adding Company Name to Page Greater than 1 & header format 1& headerFontCOlor: " + headerFontColor.toString());

                nameChunk = new Chunk("  " + ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText(), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor));
                PdfPTable table = new PdfPTable(3);
                try {
                    table.setWidths(new float[]{2, 1, 2});

                } catch (Exception e) {
                    // A failure to set the widths is only logged, and the footer is still drawn.
                    System.out.println("Problem creating PDF bottom table");
                }

                footerLeftPhrase.add(new Chunk(InspectorInfoPanel.footerInfoField.getText(), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor)));

                footerRightPhrase.add(new Chunk(InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor)));
                System.out.println("Headerbackground color > 1: " + headerBackground.toString() + "& headerFontCOlor: " + headerFontColor.toString());
                if (contractMode == true) {
                    headerBackground = HomeInspectorFrame.templateInfo.getHeaderBackgroundColor();
                }
                table.getDefaultCell().setBackgroundColor(headerBackground);
                table.getDefaultCell().setBorderWidth(0f);

                table.getDefaultCell().setUseDescender(true);
                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(footerLeftPhrase);
                table.addCell("");


                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(footerRightPhrase);
                table.setTotalWidth(document.right() - document.left() + 34);
                //We add the table
                table.writeSelectedRows(0, -1, document.left() - 16, 43, cb);
            }

            headerPhrase.add(nameChunk);
            headerPhrase.add(new Chunk("", new Font(Font.HELVETICA, 12, Font.NORMAL, Color.darkGray)));

            System.out.println("Headerbackground color > 1 after else: " + headerBackground.toString());
            if (contractMode == true) {
                headerBackground = HomeInspectorFrame.templateInfo.getHeaderBackgroundColor();
            }
            headerTable.getDefaultCell().setBackgroundColor(headerBackground);
            headerTable.getDefaultCell().setBorderWidth(0f);

            headerTable.getDefaultCell().setUseDescender(true);
            headerTable.addCell(headerPhrase);

            headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);


            // Address parts are joined with ', ' only when non-empty. For the United States the
            // order is city then state, for New Zealand suburb then city, and for any other
            // country city then suburb. Example: address '12 Elm St', an empty city and state 'TX'
            // give '12 Elm St, TX'.
            if (HomeInspectorFrame.companyInfo.getCountry().equals("United States")) {
                headerTable.addCell(new Phrase(new Chunk(ClientInfoPanel.addressField.getText() + (ClientInfoPanel.cityField.getText().length() > 0 ? ", " + ClientInfoPanel.cityField.getText() : "") + (((String) ClientInfoPanel.stateCombo.getSelectedItem()).length() > 0 ? ", " + ((String) ClientInfoPanel.stateCombo.getSelectedItem()) : ""), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor))));
            } else if (HomeInspectorFrame.companyInfo.getCountry().equals("New Zealand")) {
                headerTable.addCell(new Phrase(new Chunk(ClientInfoPanel.addressField.getText() + (ClientInfoPanel.suburbField.getText().length() > 0 ? ", " + ClientInfoPanel.suburbField.getText() : "") + (ClientInfoPanel.cityField.getText().length() > 0 ? ", " + ClientInfoPanel.cityField.getText() : ""), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor))));
            } else {
                headerTable.addCell(new Phrase(new Chunk(ClientInfoPanel.addressField.getText() + (ClientInfoPanel.cityField.getText().length() > 0 ? ", " + ClientInfoPanel.cityField.getText() : "") + (ClientInfoPanel.suburbField.getText().length() > 0 ? ", " + ClientInfoPanel.suburbField.getText() : ""), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor))));
            }



            System.out.println("Headerbackground color A: " + headerBackground.toString());
            if (contractMode == true) {
                headerBackground = HomeInspectorFrame.templateInfo.getHeaderBackgroundColor();
            }
            headerTable.getDefaultCell().setBackgroundColor(headerBackground);


            // With the Texas cover page option and documents at the start, a full-width row is
            // added holding a legend line, an 8-unit-high spacer table and a box of column labels
            // with a 2-unit black border.
            if (HomeInspectorFrame.templateInfo.getTexasCoverPage() && HomeInspectorFrame.documentsAtStart) {
                //We declare the cell that will hold another table and set its attributes
                PdfPCell withTableCell = new PdfPCell();
                withTableCell.setColspan(2);
                withTableCell.setBorderWidth(0f);
                //add the legend text and tables
                withTableCell.addElement(new Paragraph("\n      I=Inspected           NI=Not Inspected           NP=Not Present           D=Deficient"));

                withTableCell.setBackgroundColor(Color.WHITE);
                //spacer table above the inspection box
                PdfPTable blankTable = new PdfPTable(1);

                blankTable.setWidthPercentage(95);
                PdfPCell extraCell = new PdfPCell(new Paragraph("extra"));
                extraCell.setBorderWidth(0f);
                extraCell.setFixedHeight(8f);
                blankTable.addCell(extraCell);

                //box with the I, NI, NP and D column labels
                PdfPTable innerTable = new PdfPTable(1);
                innerTable.setWidthPercentage(95);
                PdfPCell InspectNotInspect = new PdfPCell(new Paragraph("   I     NI   NP   D"));
                InspectNotInspect.setBorderColor(Color.BLACK);
                InspectNotInspect.setBorderWidth(2f);
                innerTable.addCell(InspectNotInspect);
                //now add the tables
                withTableCell.addElement(blankTable);
                withTableCell.addElement(innerTable);
                headerTable.addCell(withTableCell);
            }
            headerTable.setTotalWidth(document.right() - document.left() + 34);
            //We add the table
            headerTable.writeSelectedRows(0, -1, document.left() - 16, document.getPageSize().getHeight() - 20, cb);
        }


        // The form number is set only after page 1 and is printed only when the Texas cover page
        // option is on.
        String formNr = "";

        if (writer.getPageNumber() > 1 ) {
            formNr = "REI 7-2 (8/09)";
        }

        String text;
        // Cases are tried in order. Because && binds tighter than ||, the text is blank on page 1
        // outside contract mode, and on every page while coverPageDone is false. Contract mode
        // shows the writer's page number; pageOffsetMode shows it minus 1.
        if (writer.getPageNumber() == 1 && contractMode == false
                || HomeInspectorFrame.coverPageDone == false) {
            text = "";
        } else if (contractMode == true) {
            text = pageLabel + writer.getPageNumber() + ofLabel;
        } else if (pageOffsetMode == true) {
            text = pageLabel + (writer.getPageNumber() - 1) + ofLabel;
        } else if (writer.getPageNumber() >= HomeInspectorFrame.summaryStartPage) {
            if (!HomeInspectorFrame.templateInfo.getSummaryAtEnd()) {
                text = pageLabel + (summaryPageCount + HomeInspectorFrame.pagesAfterCover) + ofLabel;
                summaryPageCount++;
            } else {
                text = pageLabel + (writer.getPageNumber() - 1) + ofLabel;
            }
        } else if (!HomeInspectorFrame.templateInfo.getSummaryAtEnd()) {
            // Earlier pages are shifted by HomeInspectorFrame.summaryPageCount minus 1: page 2
            // with a count of 3 reads 'Page 4 of'.
            text = pageLabel + (writer.getPageNumber() + HomeInspectorFrame.summaryPageCount - 1) + ofLabel;
        } else {
            text = pageLabel + (writer.getPageNumber() - 1) + ofLabel;
        }

        if (HomeInspectorFrame.templateInfo.getReportHeaderLayout() == 0 || contractMode == true) {
            // Layout 0 or contract mode: the text sits 10 below the bottom margin and ends one '0'
            // width before the right margin, which is where the template's total is placed.
            float len = regularFont.getWidthPoint(text, 12);

            float y = document.bottom() - 10;

            //Adds to bottom right page number
            cb.beginText();
            cb.setFontAndSize(regularFont, 12);
            float adjust = regularFont.getWidthPoint("0", 12);
            cb.setTextMatrix(document.right() - len - adjust, y);
            cb.showText(text);
            cb.endText();
            // The template is placed only on pages after 1 once coverPageDone is set, or on every
            // page in contract mode.
            if ((writer.getPageNumber() != 1 && HomeInspectorFrame.coverPageDone) || contractMode == true) {
                cb.addTemplate(totalPagesTemplate, document.right() - adjust, y);
            }

            //label on left of page
            if (HomeInspectorFrame.templateInfo.getTexasCoverPage()) {
                // The form number starts one '0' width right of the left margin, on the same
                // baseline as the page text.
                cbF.beginText();
                cbF.setFontAndSize(regularFont, 12);
                cbF.setTextMatrix(document.left() + adjust, y);
                cbF.showText(formNr);
                cbF.endText();
            }
        } else {
            //Adds bottom page number for header format 1
            float y = document.bottom() - 11;

            cb.beginText();
            cb.setFontAndSize(boldFont, 16);
            float adjust = boldFont.getWidthPoint("0", 16);

            // Bold 16-point text starts at half the content width measured from x=0, and the
            // template at the content's midpoint. With 36-unit margins on a 612-wide page these
            // are 270 and 306.
            cb.setTextMatrix(((document.right() - document.left()) / 2), y);

            if (contractMode == true) {
                headerFontColor = HomeInspectorFrame.templateInfo.getHeaderFontColor();
            }
            cb.setColorFill(headerFontColor);
            this.usedColors.add(headerFontColor);
            cb.showText(text);
            cb.endText();
            if ((writer.getPageNumber() != 1 && HomeInspectorFrame.coverPageDone)) {
                cb.addTemplate(totalPagesTemplate, ((document.right() + document.left()) / 2), y);
            }

        }

        // The border is stroked in the template's current border color on page 1 and in the static
        // borderColor afterwards.
        cb.saveState();
        if (writer.getPageNumber() == 1) {
            cb.setColorStroke(HomeInspectorFrame.templateInfo.getBorderColor());
        } else {
            if(contractMode == true)
            borderColor = HomeInspectorFrame.templateInfo.getBorderColor();
            cb.setColorStroke(borderColor);
        }
        int borderThickness = HomeInspectorFrame.templateInfo.getBorderThickness();
        if (borderThickness > 0) {
            cb.setLineWidth(borderThickness);
            // The path is centered on a 20-unit inset: thickness 4 gives a rectangle starting at
            // 18 that is W-36 wide, and its stroke covers 16 to 20, so the inner edge stays at 20.
            // Integer division makes thickness 3 start at 19.
            cb.rectangle(20 - borderThickness / 2, 20 - borderThickness / 2, document.getPageSize().getWidth() - 40 + borderThickness, document.getPageSize().getHeight() - 40 + borderThickness);
            cb.stroke();
        }
        cb.restoreState();
        if (contractMode == true) {
            // New margins set here apply from the next page iText starts.
            document.setMargins(36, 36, 48, 36);
        }
        cbF.restoreState();
        cb.restoreState();


    }

    public void onStartPage(PdfWriter writer, Document document) {
    }

    public void onCloseDocument(PdfWriter writer, Document document) {
        // Outside contract mode with a header layout other than 0, the total is bold 16-point in
        // the header color; otherwise it is regular 12-point. Either way it is written once at the
        // template origin and appears on every page that placed the template.
        if (HomeInspectorFrame.templateInfo.reportHeaderLayout != 0 && contractMode == false) {
            System.out.println("total pages:" + writer.getPageNumber());
            totalPagesTemplate.beginText();
            totalPagesTemplate.setFontAndSize(boldFont, 16);

            if (contractMode == true) {
                headerFontColor = HomeInspectorFrame.templateInfo.getHeaderFontColor();
            }
            totalPagesTemplate.setColorFill(headerFontColor);
            totalPagesTemplate.setTextMatrix(0, 0);
            if (contractMode == false) {
                // The total is the writer's page number minus 2, after eight leading spaces below
                // 10 and ten spaces from 10 up, which shift it right of the template origin. A
                // final page 14 shows 12 after ten spaces.
                if (writer.getPageNumber() - 2 < 10) {
                    totalPagesTemplate.showText("        " + (writer.getPageNumber() - 2));
                } else {
                    totalPagesTemplate.showText("          " + (writer.getPageNumber() - 2));
                }
            } else {
                totalPagesTemplate.showText("        " + (writer.getPageNumber() - 1));
            }
            totalPagesTemplate.endText();
        } else {
            System.out.println("total pages:" + writer.getPageNumber());
            totalPagesTemplate.beginText();
            totalPagesTemplate.setFontAndSize(regularFont, 12);
            totalPagesTemplate.setTextMatrix(0, 0);
            // Here the total is the page number minus 2, or minus 1 in contract mode, after one
            // space.
            if (contractMode == false) {
                totalPagesTemplate.showText(" " + (writer.getPageNumber() - 2));
            } else {
                totalPagesTemplate.showText(" " + (writer.getPageNumber() - 1));
            }
            totalPagesTemplate.endText();
        }
    }
}
