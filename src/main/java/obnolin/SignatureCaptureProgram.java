package obnolin;

/**
 * The main class of the application.
 */
public class SignatureCaptureProgram {

  
  /**
   * Main method invoked to run the application.
   */
  public static void main(String[] args) {
    // Only constructs the window; main does nothing else.
    new SignatureWindow(); 
  }
    
}
