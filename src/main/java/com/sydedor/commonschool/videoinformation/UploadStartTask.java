/*
 * Starts the upload chain: it creates the service's uploader on first use, then uploads the path
 * at currentIndex, which must be a valid index into imagePaths.
 */
package com.sydedor.commonschool.videoinformation;

class UploadStartTask implements Runnable
{
    final UploadImagesService service;

    UploadStartTask(UploadImagesService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {

        if(service.uploader == null)
        {
            service.initUploader();
        }

        service.uploadImage(service.imagePaths.get(service.currentIndex));
    }

}
