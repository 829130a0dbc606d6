package obnolin;

/**
 * A document the inspector wrote in the Documents screen, kept with XMLEncoder in
 * ./Data/Documents/. documentText is HTML (the editor's styled text).
 */
public class DocumentData {

    private String documentName = "";
    private String documentText = "";

    public DocumentData() {
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentText() {
        return documentText;
    }

    public void setDocumentText(String documentText) {
        this.documentText = documentText;
    }
}
